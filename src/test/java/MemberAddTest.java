/*
 * Tests registration. fill types the same five fields into a fresh MemberAdd, and the tests then
 * check the stored row and how the screen reacts. After each test all windows close and the t_reg
 * row is deleted, so the duplicate check always starts with the username free.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import controller.Login;
import controller.member.MemberAdd;
import dao.impl.Memberdaoimpl;
import model.Member;

class MemberAddTest {
    @AfterEach
    void clean() {
        Ui.closeAll();
        // delete reads only the username, so the other fields can be null.
        new Memberdaoimpl().delete(new Member(null, null, "t_reg", null, null, null, null));
    }

    static MemberAdd fill(String name) {
        MemberAdd f = Ui.open(MemberAdd::new);
        Ui.type(Ui.get(f, "name"), name);
        Ui.type(Ui.get(f, "username"), "t_reg");
        Ui.type(Ui.get(f, "password"), "secret");
        Ui.type(Ui.get(f, "address"), "高雄市");
        Ui.type(Ui.get(f, "phone"), "0922");
        return f;
    }

    static long rows() {
        // Counts the rows through readAll, because readbyUsername would show only the first of
        // several rows.
        return new Memberdaoimpl().readAll().stream().filter(m -> "t_reg".equals(m.getUsername())).count();
    }

    @Test
    void registersCustomerThenRefusesSameUsername() {
        MemberAdd first = fill("小明");
        Ui.click(first, "確認註冊");
        Ui.window(Login.class);
        assertFalse(first.isDisplayable());
        Member m = new Memberdaoimpl().readbyUsername("t_reg");
        assertEquals("customer", m.getRole());
        assertEquals("小明", m.getName());
        assertEquals("secret", m.getPassword());
        assertEquals("高雄市", m.getAddress());
        assertEquals("0922", m.getPhone());
        // Role and join date are not typed in; the stored row gets customer and today's date.
        assertEquals(LocalDate.now().toString(), m.getMember_date());

        // The same username with a different name: the refusal must leave exactly one row, still
        // holding the first name.
        MemberAdd again = fill("小華");
        Ui.click(again, "確認註冊");
        assertNotNull(Ui.label(again, "username 重複 "));
        assertTrue(again.isShowing());
        assertEquals(1, rows());
        assertEquals("小明", new Memberdaoimpl().readbyUsername("t_reg").getName());
    }

    @Test
    void backReturnsToLogin() {
        MemberAdd f = Ui.open(MemberAdd::new);
        Ui.click(f, "回到上一頁");
        Ui.window(Login.class);
        assertFalse(f.isDisplayable());
    }
}
