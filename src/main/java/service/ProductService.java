/*
 * Declares product operations for callers, including an Object[][] table view and a price lookup
 * by productId.
 */
package service;

import java.util.List;

import model.Product;

public interface ProductService {
    void addProduct(Product product);
    List<Product> findAllProduct();
    Object[][] getProductTableData();
    int getProductSalePrice(String productId); // 根据 productId 获取 productsaleprice
    boolean updateProduct(Product product);
    boolean deleteProduct(Product product);
}
