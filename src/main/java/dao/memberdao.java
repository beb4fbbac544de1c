/*
 * Declares create, read, update and delete for Member records, including lookup by username and
 * password.
 */
package dao;

import java.util.List;

import model.Member;

public interface memberdao {
    void create(Member member);

    List<Member> readAll();

    Member readbyUsernamePassword(String username, String password);

    Member readbyUsername(String username);

    void update(Member member);
    void delete(Member member);
}
