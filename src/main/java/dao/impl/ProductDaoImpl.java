/*
 * Maps Product objects to rows of the product table. Two keys exist side by side: the text
 * productId, which create, update, delete and one lookup use, and the numeric id column, which is
 * only read back through toProduct and readProductbyId. getProductSalePriceByProductId builds on
 * the productId lookup. Every read turns rows into objects through toProduct.
 */
package dao.impl;

import dao.productdao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import model.Product;

import util.Dbconnection;

/**
 * JDBC access to the product table; every method runs on one connection shared by the whole class.
 */
public class ProductDaoImpl implements productdao {
    /**
     * Fetched once when the class loads; a failed connect leaves it null for every later call,
     * because it is never fetched again.
     */
    private static Connection conn = Dbconnection.getDb();

    @Override
    public void createProduct(Product product) {
        // The id column is not written here; toProduct reads it back from the stored row later.
        String sql = "INSERT INTO product(productId, productName, productsaleprice, product_date, username) VALUES (?, ?, ?, ?, ?)";
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, product.getProductId());
            ps.setString(2, product.getProductName());
            ps.setInt(3, product.getProductsaleprice());
            ps.setString(4, product.getProduct_date());
            ps.setString(5, product.getUsername());
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<Product> readProduct() {
        String sql = "select * from product";
        // The list stays empty, never null, when the table has no rows.
        List<Product> l = new ArrayList<>();
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                l.add(toProduct(rs));
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return l;
    }

    @Override
    public Product readProductbyproductId(String productId) {
        String sql = "select * from product where productId=?";
        Product p = null;
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, productId);
            ResultSet rs = ps.executeQuery();
            // Only the first row is used if several rows share this productId.
            if (rs.next()) {
                p = toProduct(rs);
            }
        } catch (SQLException e) {
            // A database error gives null, the same result as an unknown productId.
            e.printStackTrace();
        }
        return p;
    }

    @Override
    public Product readProductbyId(int id) {
        // Looks up by the numeric id column, not by productId; a missing id gives null.
        String sql = "select * from product where id=?";
        Product p = null;
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, id);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                p = toProduct(rs);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return p;
    }

    @Override
    public int getProductSalePriceByProductId(String productId) {
        Product p = readProductbyproductId(productId);
        // An unknown productId, or a failed lookup, gives price 0 rather than an error, so that
        // product adds nothing to a sum: 3 units of an absent code add 3 x 0 = 0.
        return p == null ? 0 : p.getProductsaleprice();
    }

    @Override
    public void updateProductByProductId(Product product) {
        // productId appears only in the WHERE clause, so a product's code cannot be changed this
        // way; the other four columns are overwritten, and no row changes when the code is absent.
        String sql = "UPDATE product SET productName=?, productsaleprice=?, product_date=?, username=? WHERE productId=?";
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, product.getProductName());
            ps.setInt(2, product.getProductsaleprice());
            ps.setString(3, product.getProduct_date());
            ps.setString(4, product.getUsername());
            ps.setString(5, product.getProductId());
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void deleteProductByProductId(Product product) {
        // Only productId is read from the given Product, so a bare Product with only that field
        // set is enough, as ProductListTest uses it.
        String sql = "DELETE FROM product WHERE productId = ?";
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, product.getProductId());
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The constructor has no id parameter, so the stored id is copied with setId afterwards;
     * without that step getId would stay 0.
     */
    private Product toProduct(ResultSet rs) throws SQLException {
        Product p = new Product(rs.getString("productId"), rs.getString("productName"),
                rs.getInt("productsaleprice"), rs.getString("product_date"), rs.getString("username"));
        p.setId(rs.getInt("id"));
        return p;
    }
}
