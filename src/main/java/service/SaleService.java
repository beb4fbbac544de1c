/*
 * Declares sale operations: add, list all or per user, a per-user table view, and update by
 * saleId.
 */
package service;

import java.util.List;

import model.Sale;

public interface SaleService {
    void addSale(Sale sale);

    List<Sale> findAllSale();

    List<Sale> findSaleByUsername(String username);

    Object[][] getSaleTableData(String username);

    boolean updateSaleBySaleId(Sale sale);
}
