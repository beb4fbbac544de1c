/*
 * Checks that each screen's own main method opens that screen. A member and an order are saved
 * first, so screens that read the logged-in member or the current order from member.txt or
 * Sale.txt find one.
 */
import java.awt.Window;
import java.util.function.Consumer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import controller.boss.BossMain;
import controller.boss.ProductList;
import controller.member.MemberAdd;
import controller.sale.SaleAdd;
import controller.sale.SaleCheck;
import controller.sale.SaleMain;
import controller.sale.SaleUpdate;
import model.Member;
import model.Sale;
import util.Tool;

class MainsTest {
    @AfterEach
    void close() {
        Ui.closeAll();
    }

    /**
     * Runs main on the event thread, waits for a window of the given class, then closes everything
     * so that the next screen is checked alone.
     */
    static void opens(Consumer<String[]> main, Class<? extends Window> screen) {
        Ui.edt(() -> {
            main.accept(new String[0]);
            return null;
        });
        Ui.window(screen);
        Ui.closeAll();
    }

    @Test
    void eachScreenOpensFromItsOwnMain() {
        Tool.saveFile(new Member("customer", "主程式", "t_main", "pw", "", "", ""), "member.txt");
        // One of each product and null receiver fields, like an order that is not yet confirmed.
        Tool.saveFile(new Sale("t_main", "t_main_1", 1, 1, 1, "2026-06-07", null, null, null), "Sale.txt");
        opens(BossMain::main, BossMain.class);
        opens(ProductList::main, ProductList.class);
        opens(MemberAdd::main, MemberAdd.class);
        opens(SaleMain::main, SaleMain.class);
        opens(SaleAdd::main, SaleAdd.class);
        opens(SaleCheck::main, SaleCheck.class);
        opens(SaleUpdate::main, SaleUpdate.class);
    }
}
