/*
 * Passes sale operations through to saledaoimpl. Before an update it checks by saleId that the
 * sale exists, and it builds a ten-column table array from one user's sales. The DAO instance is
 * static and shared by every service instance.
 */
package service.impl;

import dao.impl.saledaoimpl;

import java.util.List;

import model.Sale;

import service.SaleService;

public class SaleServiceImpl implements SaleService {

    private static saledaoimpl sdi = new saledaoimpl();

    public static void main(String[] args) {

    }

    @Override
    public void addSale(Sale sale) {
        sdi.createSale(sale);
    }

    @Override
    public List<Sale> findAllSale() {
        return sdi.readSale();
    }

    @Override
    public List<Sale> findSaleByUsername(String username) {
        return sdi.readSalebyUsername(username);
    }

    @Override
    public boolean updateSaleBySaleId(Sale sale) {
        // readSalebySaleId gives null both when no row matches and when its query fails. Either
        // case makes this return false without running the update.
        Sale s=sdi.readSalebySaleId(sale.getSaleId());
        boolean updated=false;
        if(s!=null){
            sdi.updateSale(sale);
            updated=true;

        }
        return updated;
    }

    @Override
    public Object[][] getSaleTableData(String username) {
        List<Sale> sales = sdi.readSalebyUsername(username);
        // The columns follow the Sale fields in order: id, username, saleId, the three productName
        // ints, date, order name, address, phone. A username with no sales gives a 0 by 10 array;
        // three sales give 3 by 10.
        Object[][] data = new Object[sales.size()][10];
        for (int i = 0; i < sales.size(); i++) {
            Sale s = sales.get(i);
            data[i][0] = s.getId();
            data[i][1] = s.getUsername();
            data[i][2] = s.getSaleId();
            data[i][3] = s.getProductName1();
            data[i][4] = s.getProductName2();
            data[i][5] = s.getProductName3();
            data[i][6] = s.getSale_date();
            data[i][7] = s.getOrderName();
            data[i][8] = s.getOrderAddress();
            data[i][9] = s.getOrderPhone();

        }
        return data;
    }
}
