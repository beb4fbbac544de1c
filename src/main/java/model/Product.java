/*
 * Mutable holder for one product row. The numeric id is the table key and is filled in by setId
 * after loading; productId is the text code the DAO uses for lookups, updates and deletes;
 * username records who entered the product.
 */
package model;

import java.io.Serializable;

/**
 * The empty constructor lets a caller set only productId, which is all deleteProductByProductId
 * needs.
 */
public class Product implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Stays 0 until setId is called, so a new Product that has not been read back from the table
     * has id 0.
     */
    private int id;
    private String productId;
    private String productName;
    /**
     * The price is a whole number, bound with setInt.
     */
    private int productsaleprice;
    private String product_date;
    private String username;

    public Product() {
    }

    public Product(String productId, String productName, int productsaleprice, String product_date,
            String username) {
        this.productId = productId;
        this.productName = productName;
        this.productsaleprice = productsaleprice;
        this.product_date = product_date;
        this.username = username;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductsaleprice() {
        return productsaleprice;
    }

    public String getProduct_date() {
        return product_date;
    }

    public String getUsername() {
        return username;
    }
}
