/*
 * Exercises the member, product and sale services against their live store, using keys that start
 * with "t_" or the sample username "6". Each test restores what it changed. The member test
 * deletes its row, the sale test deletes its rows in a finally block, and the sample test puts
 * back any member it displaced. The product test only reads or tries writes that must fail, so it
 * leaves no trace.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import dao.impl.saledaoimpl;
import model.Member;
import model.Product;
import model.Sale;
import service.impl.MemberServiceImpl;
import service.impl.ProductServiceImpl;
import service.impl.SaleServiceImpl;

class ServiceTest {
    final MemberServiceImpl members = new MemberServiceImpl();
    final ProductServiceImpl products = new ProductServiceImpl();
    final SaleServiceImpl sales = new SaleServiceImpl();

    /**
     * Builds a member in which only the username and name vary. Lookups and deletes pass null as
     * the name, showing that those calls go by username alone.
     */
    static Member member(String username, String name) {
        return new Member("customer", name, username, "pw", "新竹", "0955", "2026-04-05");
    }

    @Test
    void memberServiceFindsUpdatesAndDeletes() {
        assertTrue(members.addMember(member("t_svc", "甲")));
        assertTrue(members.findAllMember().stream().anyMatch(m -> "t_svc".equals(m.getUsername())));
        assertTrue(members.updateMember(member("t_svc", "乙")));
        assertEquals("乙", members.AllMemberbyusername(member("t_svc", null)).getName());
        assertEquals("乙", members.memberLogin("t_svc", "pw").getName());
        assertTrue(members.deleteMember(member("t_svc", null)));
        assertNull(members.AllMemberbyusername(member("t_svc", null)));

        // An unknown username is reported as false or null, not as an exception.
        assertFalse(members.updateMember(member("t_none", "丙")));
        assertFalse(members.deleteMember(member("t_none", null)));
        assertNull(members.AllMemberbyusername(member("t_none", null)));
    }

    @Test
    void productServiceReadsPricesAndRefusesUnknownCodes() {
        int count = products.findAllProduct().size();
        // The get() throws if no product "p002" exists, so the test relies on that row already
        // being present.
        Product p002 = products.findAllProduct().stream().filter(p -> "p002".equals(p.getProductId())).findFirst().get();
        assertEquals(p002.getProductsaleprice(), products.getProductSalePrice("p002"));
        // Price lookup for an unknown code yields 0 rather than failing.
        assertEquals(0, products.getProductSalePrice("t_none"));

        Product unknown = new Product("t_none", "無", 1, "2026-01-01", "admin");
        assertFalse(products.updateProduct(unknown));
        assertFalse(products.deleteProduct(unknown));
        // An unchanged count shows that the refused update and delete did not insert or drop a
        // row.
        assertEquals(count, products.findAllProduct().size());
    }

    @Test
    void saleServiceFindsSalesAndRefusesUnknownOrder() {
        sales.addSale(new Sale("t_svc_sale", "t_svc_1", 4, 5, 6, "2026-05-06", null, null, null));
        try {
            assertTrue(sales.findAllSale().stream().anyMatch(s -> "t_svc_1".equals(s.getSaleId())));
            // The third numeric constructor argument, 6, is what getProductName3 returns.
            assertEquals(6, sales.findSaleByUsername("t_svc_sale").get(0).getProductName3());
            assertTrue(sales.findSaleByUsername("t_none").isEmpty());
            assertEquals(0, sales.getSaleTableData("t_none").length);
            assertFalse(sales.updateSaleBySaleId(new Sale("t_svc_sale", "t_none", 0, 0, 0, "", "x", "y", "z")));
            // A write the database refuses (a receiver longer than its column) reaches the caller.
            String tooLong = "長".repeat(201);
            assertThrows(RuntimeException.class,
                    () -> sales.addSale(new Sale("t_svc_sale", "t_svc_2", 1, 1, 1, "", tooLong, null, null)));
            assertThrows(RuntimeException.class,
                    () -> sales.updateSaleBySaleId(new Sale("t_svc_sale", "t_svc_1", 4, 5, 6, "", "x", tooLong, "z")));
        } finally {
            // Runs even when an assertion fails, removing every sale of the test user through the
            // DAO directly.
            for (Sale s : sales.findSaleByUsername("t_svc_sale")) {
                new saledaoimpl().deleteSale(s);
            }
        }
    }

    @Test
    void sampleMemberIsAddedOnce() {
        // Saved before the delete so that a real member "6" can be restored afterwards.
        Member existing = members.AllMemberbyusername(member("6", null));
        members.deleteMember(member("6", null));
        try {
            MemberServiceImpl.main(new String[0]);
            MemberServiceImpl.main(new String[0]);
            // Running main twice must still leave exactly one member "6", so main must not insert
            // a duplicate.
            assertEquals(1, members.findAllMember().stream().filter(m -> "6".equals(m.getUsername())).count());
        } finally {
            members.deleteMember(member("6", null));
            if (existing != null) {
                members.addMember(existing);
            }
        }
    }
}
