/*
 * Drives the admin product screen against the product table. Before each test the admin member is
 * written to member.txt, and the stored product then carries admin as its username. After each
 * test the windows close and product t901 is deleted, so the tests can be run again. The main test
 * takes one product through add, table selection, update and delete, comparing the table and the
 * database at each step.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.time.LocalDate;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import controller.boss.BossMain;
import controller.boss.ProductList;
import dao.impl.Memberdaoimpl;
import dao.impl.ProductDaoImpl;
import model.Product;
import util.Tool;

class ProductListTest {
    final ProductDaoImpl dao = new ProductDaoImpl();

    @BeforeEach
    void logInAdmin() {
        // Needs an admin row in the member table; readbyUsername gives null without one.
        Tool.saveFile(new Memberdaoimpl().readbyUsername("admin"), "member.txt");
    }

    @AfterEach
    void clean() {
        Ui.closeAll();
        // Only productId is needed for delete; when no t901 exists, no row changes.
        Product p = new Product();
        p.setProductId("t901");
        dao.deleteProductByProductId(p);
    }

    void enter(ProductList f, String productId, String name, String price) {
        Ui.type(Ui.get(f, "productId"), productId);
        Ui.type(Ui.get(f, "productName"), name);
        Ui.type(Ui.get(f, "productSalePrice"), price);
    }

    @Test
    void adminMenuOpensProductList() {
        BossMain f = Ui.open(BossMain::new);
        Ui.click(f, "商品管理");
        Ui.window(ProductList.class);
        assertFalse(f.isDisplayable());
    }

    @Test
    void addsSelectsUpdatesAndDeletesProducts() {
        ProductList f = Ui.open(ProductList::new);
        JTable table = Ui.get(f, "table");
        // The starting count comes from the DAO, so the test works with whatever products already
        // exist.
        int before = dao.readProduct().size();
        assertEquals(6, table.getColumnCount());
        assertEquals(before, table.getRowCount());

        enter(f, "t901", "測試磚", "50");
        Ui.click(f, "新增");
        Product added = dao.readProductbyproductId("t901");
        assertEquals("測試磚", added.getProductName());
        assertEquals(50, added.getProductsaleprice());
        assertEquals(LocalDate.now().toString(), added.getProduct_date());
        assertEquals("admin", added.getUsername());
        assertEquals(before + 1, table.getRowCount());
        // After a successful add the form fields are cleared.
        assertEquals("", Ui.text(f, "productId"));

        // The new product is the last row, at index before, since the table held before rows until
        // then.
        Ui.clickCell(table, before);
        assertEquals(String.valueOf(added.getId()), Ui.text(f, "id"));
        assertEquals("t901", Ui.text(f, "productId"));
        assertEquals("測試磚", Ui.text(f, "productName"));
        assertEquals("50", Ui.text(f, "productSalePrice"));

        enter(f, "t901", "新磚", "65");
        Ui.click(f, "修改");
        Product changed = dao.readProductbyproductId("t901");
        assertEquals("新磚", changed.getProductName());
        assertEquals(65, changed.getProductsaleprice());
        // Column 2 of the table holds the product name, read on the event thread.
        assertEquals("新磚", Ui.edt(() -> table.getValueAt(before, 2)));

        // Only the code is typed before deleting, so the delete depends on productId alone.
        Ui.type(Ui.get(f, "productId"), "t901");
        Ui.click(f, "刪除");
        assertNull(dao.readProductbyproductId("t901"));
        assertEquals(before, table.getRowCount());
    }

    @Test
    void nonNumericPriceAddsNothing() {
        ProductList f = Ui.open(ProductList::new);
        enter(f, "t901", "壞價", "abc");
        Ui.click(f, "新增");
        // "abc" is not a whole number, so nothing is stored and the form keeps what was typed.
        assertNull(dao.readProductbyproductId("t901"));
        assertEquals("t901", Ui.text(f, "productId"));
    }

    @Test
    void backReturnsToBossMain() {
        ProductList f = Ui.open(ProductList::new);
        Ui.click(f, "回到管理主畫面");
        Ui.window(BossMain.class);
        assertFalse(f.isDisplayable());
    }
}
