/*
 * Wraps ProductDaoImpl for product operations. Before an update or delete it checks by productId
 * that the product exists, and it turns the product list into a six-column table array. One static
 * ProductDaoImpl instance is shared by every service instance.
 */
package service.impl;

import dao.impl.ProductDaoImpl;

import java.util.List;

import model.Product;

import service.ProductService;

public class ProductServiceImpl implements ProductService {
    private static ProductDaoImpl pdi =new ProductDaoImpl();

    public static void main(String[] args) {
    }
    @Override
    public void addProduct(Product product){

        pdi.createProduct(product);
    }

    @Override
    public List<Product> findAllProduct() {
        return pdi.readProduct();
    }

    @Override
    public Object[][] getProductTableData() {
        List<Product> products = pdi.readProduct();
        // There is one row per product, with six columns in the fixed order id, productId, name,
        // sale price, date, username. Two products give a 2 by 6 array, and an empty list gives 0
        // by 6.
        Object[][] data = new Object[products.size()][6];
        for (int i = 0; i < products.size(); i++) {
            Product p = products.get(i);
            data[i][0] = p.getId();
            data[i][1] = p.getProductId();
            data[i][2] = p.getProductName();
            data[i][3] = p.getProductsaleprice();
            data[i][4] = p.getProduct_date();
            data[i][5] = p.getUsername();
        }
        return data;
    }
    @Override
    public boolean updateProduct(Product product) {
        // Existence is checked by productId; when nothing is found, no update runs and false is
        // returned. The caller's object supplies the new values.
        Product p = pdi.readProductbyproductId(product.getProductId());
        if (p != null) {
            pdi.updateProductByProductId(product);
            return true;
        }
        return false;
    }

    @Override
    public boolean deleteProduct(Product product) {
        Product p = pdi.readProductbyproductId(product.getProductId());
        if (p != null) {
            // The record found by productId is handed to the DAO, not the argument.
            pdi.deleteProductByProductId(p);
            return true;
        }
        return false;
    }


    @Override
    public int getProductSalePrice(String productId) {
        // For an unknown productId the result is whatever the DAO returns.
        return pdi.getProductSalePriceByProductId(productId);
    }



}
