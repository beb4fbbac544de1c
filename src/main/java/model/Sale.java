/*
 * Mutable holder for one order: the member's username, the order number, three product quantities,
 * the sale date, and the name, address and phone of the receiver. The receiver fields may be null
 * on a new order and are filled in later through the setters. The numeric id is only set when the
 * order is read back.
 */
package model;

import java.io.Serializable;

/**
 * One order. productName1 to productName3 hold the quantities of p001 to p003. Saved to Sale.txt
 * by SaleAdd, so it is serializable.
 */
public class Sale implements Serializable {
    /**
     * Kept fixed so that a Sale.txt written earlier can still be read back after the class is
     * recompiled.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stays 0 until setId is called, because the nine-argument constructor does not take it.
     */
    private int id;
    private String username;
    /**
     * Text order number, separate from the numeric id; the tests look orders up by it.
     */
    private String saleId;
    private int productName1;
    private int productName2;
    private int productName3;
    /**
     * Stored as text; the tests compare it with LocalDate's yyyy-MM-dd form.
     */
    private String sale_date;
    /**
     * Receiver details, which the tests leave null until the order is confirmed.
     */
    private String orderName;
    private String orderAddress;
    private String orderPhone;

    public Sale() {
    }

    /**
     * Argument order is the username, the order number, the quantities of the first, second and
     * third product, the date, and then the receiver's name, address and phone; a quantity of 0
     * means that product is not in the order.
     */
    public Sale(String username, String saleId, int productName1, int productName2, int productName3,
            String sale_date, String orderName, String orderAddress, String orderPhone) {
        this.username = username;
        this.saleId = saleId;
        this.productName1 = productName1;
        this.productName2 = productName2;
        this.productName3 = productName3;
        this.sale_date = sale_date;
        this.orderName = orderName;
        this.orderAddress = orderAddress;
        this.orderPhone = orderPhone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSaleId() {
        return saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public int getProductName1() {
        return productName1;
    }

    public void setProductName1(int productName1) {
        this.productName1 = productName1;
    }

    public int getProductName2() {
        return productName2;
    }

    public void setProductName2(int productName2) {
        this.productName2 = productName2;
    }

    public int getProductName3() {
        return productName3;
    }

    public void setProductName3(int productName3) {
        this.productName3 = productName3;
    }

    public String getSale_date() {
        return sale_date;
    }

    public void setSale_date(String sale_date) {
        this.sale_date = sale_date;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public String getOrderPhone() {
        return orderPhone;
    }

    public void setOrderPhone(String orderPhone) {
        this.orderPhone = orderPhone;
    }
}
