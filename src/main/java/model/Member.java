/*
 * Read-only holder for one member row: its seven string fields are set once by the constructor and
 * exposed only through getters, so a change means building a new Member and passing it to the
 * DAO's update.
 */
package model;

import java.io.Serializable;

/**
 * A member account. Saved to member.txt by Login, so it is serializable.
 */
public class Member implements Serializable {
    /**
     * Kept fixed so that a member.txt written earlier can still be read back after the class is
     * recompiled.
     */
    private static final long serialVersionUID = 1L;
    private String role;
    private String name;
    private String username;
    private String password;
    private String address;
    private String phone;
    private String member_date;

    /**
     * The parameters follow the member table's column order, as Memberdaoimpl binds them; the join
     * date is plain text too.
     */
    public Member(String role, String name, String username, String password, String address, String phone,
            String member_date) {
        this.role = role;
        this.name = name;
        this.username = username;
        this.password = password;
        this.address = address;
        this.phone = phone;
        this.member_date = member_date;
    }

    public String getRole() {
        return role;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getMember_date() {
        return member_date;
    }
}
