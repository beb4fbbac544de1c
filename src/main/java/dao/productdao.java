/*
 * Declares storage operations for Product records, mostly keyed by the string productId, plus one
 * lookup by numeric id.
 */
package dao;

import java.util.List;

import model.Product;

public interface productdao {
    void createProduct(Product product);
    List<Product> readProduct();
    Product readProductbyproductId(String productId);
    Product readProductbyId(int id);
    int getProductSalePriceByProductId(String productId);// 根据 productId 获取 productsaleprice
    void updateProductByProductId(Product product);
    void deleteProductByProductId(Product product);
}
