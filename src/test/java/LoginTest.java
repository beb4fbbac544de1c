/*
 * Drives the Login screen through the Ui helper. A customer account is inserted once before all
 * tests and removed after them, and every window is closed after each test. The tests check the
 * opening screen, that a customer reaches SaleMain and admin reaches BossMain with the logged-in
 * member written to member.txt, and that a wrong captcha or a wrong password keeps Login open with
 * a message. The two logIn helpers type username, password and captcha and then press 登入.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import controller.Login;
import controller.boss.BossMain;
import controller.sale.SaleMain;
import model.Member;
import service.impl.MemberServiceImpl;
import util.Tool;

class LoginTest {
    /**
     * The username t_login is used only here, so removeCustomer deletes just this account.
     */
    static final Member CUSTOMER = new Member("customer", "登入客", "t_login", "pw", "台南", "0911", "2026-01-01");

    @BeforeAll
    static void addCustomer() {
        new MemberServiceImpl().addMember(CUSTOMER);
    }

    @AfterAll
    static void removeCustomer() {
        new MemberServiceImpl().deleteMember(CUSTOMER);
    }

    @AfterEach
    void close() {
        // Closing every window means each test starts without screens left over from the one
        // before.
        Ui.closeAll();
    }

    static Login logIn(String username, String password, boolean rightCaptcha) {
        return logIn(Ui.open(Login::new), username, password, rightCaptcha);
    }

    static Login logIn(Login login, String username, String password, boolean rightCaptcha) {
        Ui.type(Ui.get(login, "username"), username);
        Ui.type(Ui.get(login, "password"), password);
        StringBuilder captcha = Ui.get(login, "captchaText");
        // The right captcha is read from the screen's own captchaText on the event thread.
        // Otherwise "wrong" is typed, and that can never match, since a captcha is four characters
        // drawn from capital letters and digits.
        Ui.type(Ui.get(login, "captchaInput"), rightCaptcha ? Ui.edt(captcha::toString) : "wrong");
        Ui.click(login, "登入");
        return login;
    }

    @Test
    void startOpensLoginWithDateTitleAndCaptcha() {
        Ui.edt(() -> {
            Login.main(new String[0]);
            return null;
        });
        Login login = Ui.window(Login.class);
        assertNotNull(Ui.label(login, LocalDate.now().toString()));
        assertNotNull(Ui.label(login, "星星窯業購物網"));
        Icon captcha = Ui.<JLabel>get(login, "captchaLabel").getIcon();
        // 151x42 is the image size Tool.generateCaptchaImage draws, and the length 4 is its
        // character count.
        assertEquals(151, captcha.getIconWidth());
        assertEquals(42, captcha.getIconHeight());
        assertEquals(4, Ui.<StringBuilder>get(login, "captchaText").length());
        assertTrue(Ui.get(login, "password") instanceof JPasswordField);
    }

    @Test
    void customerLogsInToSaleMainAndIsSaved() {
        logIn("t_login", "pw", true);
        Ui.window(SaleMain.class);
        assertEquals("登入客", ((Member) Tool.readFile("member.txt")).getName());
    }

    @Test
    void adminLogsInToBossMain() {
        // No admin row is inserted here, so an admin account with password admin must already be
        // in the member table.
        logIn("admin", "admin", true);
        Ui.window(BossMain.class);
        assertEquals("admin", ((Member) Tool.readFile("member.txt")).getRole());
    }

    @Test
    void wrongCaptchaIsRefusedWithANewCaptcha() {
        Login login = Ui.open(Login::new);
        Icon before = Ui.<JLabel>get(login, "captchaLabel").getIcon();
        logIn(login, "t_login", "pw", false);
        assertTrue(Ui.closeMessage().contains("CAPTCHA"));
        // A different Icon object on the label shows that a fresh captcha was drawn after the
        // refusal.
        assertNotSame(before, Ui.<JLabel>get(login, "captchaLabel").getIcon());
        assertTrue(login.isShowing());
    }

    @Test
    void wrongPasswordFails() {
        // The captcha is right and only the password is wrong, so the refusal comes from the
        // password check.
        Login login = logIn("t_login", "bad", true);
        assertTrue(Ui.closeMessage().contains("登入失敗"));
        assertTrue(login.isShowing());
    }
}
