/*
 * Declares storage operations for Sale records: insert, list all, find by saleId or username,
 * update, delete.
 */
package dao;

import java.util.List;

import model.Sale;

public interface saledao {
    void createSale(Sale sale);

    List<Sale> readSale();

    Sale readSalebySaleId(String saleId);

    List<Sale> readSalebyUsername(String username);

    void updateSale(Sale sale);
    void deleteSale(Sale sale);
}
