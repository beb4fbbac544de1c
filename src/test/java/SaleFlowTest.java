/*
 * Follows a customer through the sale screens against the database. Buyer t_sale is inserted once
 * and removed with all its orders at the end, and before each test it is written to member.txt as
 * the logged-in member. The tests cover the menu, building and pricing a new order, the
 * confirmation screen with receiver details, the Excel export and printing, and the order list.
 * Expected sums are computed from the prices read through ProductServiceImpl, so the tests do not
 * depend on fixed prices.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import controller.sale.SaleAdd;
import controller.sale.SaleCheck;
import controller.sale.SaleMain;
import controller.sale.SaleUpdate;
import dao.impl.saledaoimpl;
import model.Member;
import model.Sale;
import service.impl.MemberServiceImpl;
import service.impl.ProductServiceImpl;
import service.impl.SaleServiceImpl;
import util.Tool;

class SaleFlowTest {
    static final Member BUYER = new Member("customer", "買家", "t_sale", "pw", "嘉義市", "0933", "2026-01-01");
    final SaleServiceImpl sales = new SaleServiceImpl();
    final ProductServiceImpl products = new ProductServiceImpl();

    @BeforeAll
    static void addBuyer() {
        new MemberServiceImpl().addMember(BUYER);
    }

    @AfterAll
    static void removeBuyer() {
        // The buyer's orders are deleted one by one through the DAO before the member itself is
        // removed.
        for (Sale s : new SaleServiceImpl().findSaleByUsername("t_sale")) {
            new saledaoimpl().deleteSale(s);
        }
        new MemberServiceImpl().deleteMember(BUYER);
    }

    @BeforeEach
    void logInBuyer() {
        // Rewritten before each test because orderListShowsTheMembersSales replaces member.txt
        // with another member.
        Tool.saveFile(BUYER, "member.txt");
    }

    @AfterEach
    void close() {
        Ui.closeAll();
    }

    @Test
    void saleMainGreetsAndOpensBothScreens() {
        SaleMain menu = Ui.open(SaleMain::new);
        assertNotNull(Ui.label(menu, "買家您好："));
        Ui.click(menu, "新增訂單");
        Ui.window(SaleAdd.class);
        Ui.click(Ui.open(SaleMain::new), "查詢訂單");
        Ui.window(SaleUpdate.class);
    }

    @Test
    void newOrderStoresSaleAndShowsSums() {
        SaleAdd f = Ui.open(SaleAdd::new);
        // The screen keeps its name and price labels in maps keyed by product code, p001 to p003.
        Map<String, JLabel> names = Ui.get(f, "productNameLabels");
        Map<String, JLabel> prices = Ui.get(f, "productPriceLabels");
        assertEquals("樓梯磚", names.get("p001").getText());
        assertEquals("花窗", names.get("p003").getText());
        int[] price = new int[3];
        for (int i = 0; i < 3; i++) {
            // Prices come from the service, so the expected values follow whatever the product
            // table holds.
            price[i] = products.getProductSalePrice("p00" + (i + 1));
            assertEquals(String.valueOf(price[i]), prices.get("p00" + (i + 1)).getText());
        }
        String saleId = Ui.text(f, "saleID");
        assertFalse(saleId.isEmpty());

        Ui.type(Ui.get(f, "p01Quantity"), "2");
        Ui.type(Ui.get(f, "p03Quantity"), "3");
        Ui.click(f, "計算");
        // An empty quantity field counts as 0 in the sums.
        assertEquals("0", Ui.text(f, "p02sum"));
        // For example, with prices 100, 200 and 300 the total is 2 x 100 + 3 x 300 = 1100.
        assertEquals(String.valueOf(2 * price[0] + 3 * price[2]), Ui.text(f, "totalSum"));
        Ui.type(Ui.get(f, "p02Quantity"), "1");
        Ui.click(f, "計算");
        assertEquals(String.valueOf(2 * price[0]), Ui.text(f, "p01sum"));
        assertEquals(String.valueOf(price[1]), Ui.text(f, "p02sum"));
        assertEquals(String.valueOf(3 * price[2]), Ui.text(f, "p03sum"));
        assertEquals(String.valueOf(2 * price[0] + price[1] + 3 * price[2]), Ui.text(f, "totalSum"));
        // Pressing 計算 twice still leaves exactly one stored order with this saleId, and it holds
        // the quantities from the second press, 1 and 3.
        List<Sale> stored = sales.findSaleByUsername("t_sale").stream().filter(s -> saleId.equals(s.getSaleId()))
                .toList();
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getProductName2());
        assertEquals(3, stored.get(0).getProductName3());
        assertEquals(LocalDate.now().toString(), stored.get(0).getSale_date());
        // The current order is also written to Sale.txt.
        assertEquals(saleId, ((Sale) Tool.readFile("Sale.txt")).getSaleId());

        Ui.click(f, "清空");
        assertEquals("", Ui.text(f, "p01Quantity"));
        // 清空 empties the fields rather than setting them to 0.
        assertEquals("", Ui.text(f, "totalSum"));
        Ui.click(f, "加入訂單");
        Ui.window(SaleCheck.class);
        Ui.click(Ui.open(SaleAdd::new), "回到上一頁");
        Ui.window(SaleMain.class);
    }

    @Test
    void confirmationStoresReceiverExportsAndPrints() throws Exception {
        // Quantities 2, 0 and 1, with the receiver fields left null until the confirmation step
        // fills them.
        Sale sale = new Sale("t_sale", "t_check", 2, 0, 1, "2026-02-03", null, null, null);
        sales.addSale(sale);
        Tool.saveFile(sale, "Sale.txt");
        SaleCheck f = Ui.open(SaleCheck::new);
        JTable table = Ui.find(f, JTable.class, t -> true);
        int p1 = products.getProductSalePrice("p001");
        int p3 = products.getProductSalePrice("p003");
        // Rows 0 to 2 hold each product's name, quantity, unit price and line sum. From row 3 the
        // value sits in column 1: the order number, the date, the member's name, the receiver's
        // name, phone and address, and in row 9 the total.
        assertEquals(List.of("樓梯磚", 2, p1, 2 * p1), row(table, 0));
        assertEquals(List.of("花窗", 1, p3, p3), row(table, 2));
        assertEquals("t_check", table.getValueAt(3, 1));
        assertEquals("2026-02-03", table.getValueAt(4, 1));
        assertEquals("買家", table.getValueAt(5, 1));
        // For example, p001 at 100 and p003 at 300 give 2 x 100 + 300 = 500, shown as "500 元".
        assertEquals((2 * p1 + p3) + " 元", table.getValueAt(9, 1));

        // Copies the member's own address into the receiver form.
        Ui.click(f, "同會員資料(請按我）");
        assertEquals("嘉義市", Ui.text(f, "orderaddress"));
        Ui.click(f, "確認訂購人資訊");
        assertEquals(List.of("買家", "0933", "嘉義市"),
                List.of(table.getValueAt(6, 1), table.getValueAt(7, 1), table.getValueAt(8, 1)));
        Sale confirmed = sales.findSaleByUsername("t_sale").stream().filter(s -> "t_check".equals(s.getSaleId()))
                .findFirst().get();
        assertEquals(List.of("買家", "0933", "嘉義市"),
                List.of(confirmed.getOrderName(), confirmed.getOrderPhone(), confirmed.getOrderAddress()));

        Ui.click(f, "匯出 Excel");
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream("訂單明細.xlsx"))) {
            Sheet sheet = book.getSheetAt(0);
            assertEquals("品項", sheet.getRow(0).getCell(0).getStringCellValue());
            // 11 rows are the header plus the table's 10 rows; table row r becomes sheet row r +
            // 1, so the address from table row 8 sits in sheet row 9.
            assertEquals(11, sheet.getPhysicalNumberOfRows());
            Row first = sheet.getRow(1);
            // The line sum comes out as a numeric cell, because Tool.exportTableToExcel writes
            // Number values as numbers.
            assertEquals(2 * p1, first.getCell(3).getNumericCellValue());
            assertEquals("嘉義市", sheet.getRow(9).getCell(1).getStringCellValue());
        }

        // Standard output is captured because the test detects the end of printing by 列印完成
        // appearing there; finally puts it back even if the wait fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Ui.click(f, "列印");
            JDialog dialog = Ui.window(JDialog.class);
            Ui.edt(() -> {
                // Accepts the print dialog through its default button, on the event thread.
                dialog.getRootPane().getDefaultButton().doClick();
                return null;
            });
            Ui.waitFor(() -> printed.toString(StandardCharsets.UTF_8).contains("列印完成") ? true : null);
        } finally {
            System.setOut(out);
        }

        Ui.click(f, "回到主選單");
        Ui.window(SaleMain.class);
        // Going back from the confirmation screen leads to SaleAdd, not to SaleMain.
        Ui.click(Ui.open(SaleCheck::new), "回到上一頁");
        Ui.window(SaleAdd.class);
    }

    static List<Object> row(JTable table, int row) {
        return List.of(table.getValueAt(row, 0), table.getValueAt(row, 1), table.getValueAt(row, 2),
                table.getValueAt(row, 3));
    }

    @Test
    void orderListShowsTheMembersSales() {
        // Every receiver field is set, so each list column can be compared.
        Sale sale = new Sale("t_sale", "t_list", 1, 2, 3, "2026-03-04", "收件人", "屏東", "0944");
        sales.addSale(sale);
        SaleUpdate f = Ui.open(SaleUpdate::new);
        JTable table = Ui.find(f, JTable.class, t -> true);
        // Of the 10 columns, column 0 is skipped below; columns 1 to 9 follow the Sale constructor
        // order.
        assertEquals(10, table.getColumnCount());
        assertEquals(sales.findSaleByUsername("t_sale").size(), table.getRowCount());
        // The row is found by its saleId in column 2, because orders saved by the other tests for
        // t_sale may be listed too.
        int row = IntStream.range(0, table.getRowCount())
                .filter(r -> "t_list".equals(table.getValueAt(r, 2))).findFirst().getAsInt();
        assertEquals(List.of("t_sale", "t_list", 1, 2, 3, "2026-03-04", "收件人", "屏東", "0944"),
                IntStream.range(1, 10).mapToObj(c -> table.getValueAt(row, c)).toList());
        Ui.click(f, "回到上一頁");
        Ui.window(SaleMain.class);

        // A member with no orders sees an empty table.
        Tool.saveFile(new Member("customer", "無單", "t_none", "pw", "", "", ""), "member.txt");
        assertEquals(0, Ui.find(Ui.open(SaleUpdate::new), JTable.class, t -> true).getRowCount());
    }
}
