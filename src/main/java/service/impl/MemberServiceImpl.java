/*
 * Wraps the member DAO with existence checks by username before it adds, updates or deletes a
 * member. Reads and login go straight to the DAO. A single static Memberdaoimpl serves every
 * instance.
 */
package service.impl;

import dao.impl.Memberdaoimpl;

import java.util.List;

import model.Member;

import service.MemberService;

public class MemberServiceImpl implements MemberService {
    public static void main(String[] args) {
        // Running this class inserts one member with these fixed values, or nothing if that
        // username is already stored.
        Member m = new Member("3", "3", "6", "6", "3", "3","3");
        new MemberServiceImpl().addMember(m);
    }
    private static Memberdaoimpl mdi =new Memberdaoimpl();
    @Override
    public boolean addMember(Member member) {
        // A member is added only when no stored member has the same username; a duplicate returns
        // false and writes nothing. The check and the insert are two separate DAO calls.
        boolean added =false;
        Member m=mdi.readbyUsername(member.getUsername());
        if(m==null) {
            mdi.create(member);
            added=true;
        }
        return added;
    }

    @Override
    public Member memberLogin(String username, String password) {
        return mdi.readbyUsernamePassword(username, password);

    }

    @Override
    public List<Member> findAllMember() {
        return mdi.readAll();
    }

    @Override
    public Member AllMemberbyusername(Member member) {
        return mdi.readbyUsername(member.getUsername());
    }

    @Override
    public boolean updateMember(Member member) {
        Member m=mdi.readbyUsername(member.getUsername());
        boolean updated=false;
        // The caller's object, not the one read back, goes to update, so its field values are the
        // ones written.
        if(m!=null){
            mdi.update(member);
            updated=true;
        }
        return updated;
    }

    @Override
    public boolean deleteMember(Member member) {

        Member m=mdi.readbyUsername(member.getUsername());
        boolean deleted=false;
        if(m!=null) {
            // Deletion gets the record read back by username rather than the argument.
            mdi.delete(m);
            deleted=true;
        }
        return deleted;
    }


}
