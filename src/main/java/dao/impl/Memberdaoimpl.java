/*
 * Maps Member objects to rows of the member table with plain SQL. Create and update bind the seven
 * columns, the two lookups return the first matching row or null, readAll collects every row, and
 * delete removes rows by username. Every row-to-object conversion goes through toMember. Username
 * is the key for update and delete, so a member must be identified by username before it is
 * changed.
 */
package dao.impl;

import dao.memberdao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import model.Member;

import util.Dbconnection;

/**
 * JDBC access to the member table; every method runs on one connection shared by the whole class.
 */
public class Memberdaoimpl implements memberdao {
    /**
     * Fetched from Dbconnection.getDb once, when the class loads, and never fetched again; getDb
     * returns null when connecting fails, and that null then stays in place for every later call.
     */
    private static Connection conn = Dbconnection.getDb();

    @Override
    public void create(Member member) {
        // The placeholder order here must match the setString indexes below: role is 1 and
        // member_date is 7.
        String sql = "INSERT INTO member(role, name, username, password, address, phone, member_date) VALUES (?, ?, ?, ?, ?, ?, ?)";
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, member.getRole());
            ps.setString(2, member.getName());
            ps.setString(3, member.getUsername());
            ps.setString(4, member.getPassword());
            ps.setString(5, member.getAddress());
            ps.setString(6, member.getPhone());
            ps.setString(7, member.getMember_date());
            ps.executeUpdate();
        } catch (SQLException e) {
            // Failures are rethrown unchecked, so the caller sees them; the two lookups below
            // instead print the trace and return null.
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<Member> readAll() {
        String sql = "select * from member";
        // The list stays empty, never null, when the table has no rows.
        List<Member> l = new ArrayList<>();
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                l.add(toMember(rs));
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return l;
    }

    @Override
    public Member readbyUsernamePassword(String username, String password) {
        // Both columns must match, so an unknown username and a wrong password both give the same
        // null and the caller cannot tell them apart.
        String sql = "select * from member where username=? and password=?";
        Member m = null;
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, username);
            ps.setString(2, password);
            ResultSet rs = ps.executeQuery();
            // Only the first row is used if several rows share this username and password.
            if (rs.next()) {
                m = toMember(rs);
            }
        } catch (SQLException e) {
            // A database error also ends in a null result, the same as no match.
            e.printStackTrace();
        }
        return m;
    }

    @Override
    public Member readbyUsername(String username) {
        // Returns null when no row has this username or when the query fails.
        String sql = "select * from member where username=?";
        Member m = null;
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, username);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                m = toMember(rs);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return m;
    }

    @Override
    public void update(Member member) {
        // Username appears only in the WHERE clause, so it picks the row and cannot itself be
        // changed; the six other columns are overwritten with whatever the Member holds, nulls
        // included.
        String sql = "UPDATE member SET role=?, name=?, password=?, address=?, phone=?, member_date=? WHERE username=?";
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, member.getRole());
            ps.setString(2, member.getName());
            ps.setString(3, member.getPassword());
            ps.setString(4, member.getAddress());
            ps.setString(5, member.getPhone());
            ps.setString(6, member.getMember_date());
            ps.setString(7, member.getUsername());
            // If no row has the username, no row changes and no error is raised.
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void delete(Member member) {
        // Only the username of the given Member is read, so a Member whose other fields are null
        // is enough, as MemberAddTest uses it.
        String sql = "DELETE FROM member WHERE username = ?";
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, member.getUsername());
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads columns by name rather than position, so it works with select * whatever the column
     * order; the arguments follow the Member constructor order, role first and member_date last.
     */
    private Member toMember(ResultSet rs) throws SQLException {
        return new Member(rs.getString("role"), rs.getString("name"), rs.getString("username"),
                rs.getString("password"), rs.getString("address"), rs.getString("phone"),
                rs.getString("member_date"));
    }
}
