package service;

import java.util.List;

import model.Member;

//通过用户的 username 和 password 进行登录。
//通过用户的 username 查找用户信息。
//更新用户信息。
//删除用户信息。
//添加用户。
//检索所有用户信息。
public interface MemberService {
    boolean addMember(Member member);
    Member memberLogin(String username, String password);
    List<Member> findAllMember();
    /**
     * Only the username of the given Member is used for the lookup.
     */
    Member AllMemberbyusername(Member member);
    boolean updateMember(Member member);
    boolean deleteMember(Member member);

}
