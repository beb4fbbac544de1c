/*
 * Reads and writes rows of the sale table through JDBC, mapping each row to a Sale and back. Every
 * method runs on one static Connection taken from Dbconnection.getDb() when the class loads, so
 * all instances share it and none of them closes it. Each statement is closed by
 * try-with-resources, which also closes its ResultSet. Lookups and updates find rows by saleId,
 * per-user lists by username, and deletion by the numeric id. Failures are wrapped in
 * RuntimeException, except in the saleId lookup, which prints them.
 */
package dao.impl;

import dao.saledao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import model.Sale;

import util.Dbconnection;

public class saledaoimpl implements saledao {
    public static void main(String[] args) {

    }
    /**
     * Static, so it is obtained once when the class loads and shared by every instance and every
     * call; nothing here closes it.
     */
    private static Connection conn= Dbconnection.getDb();


    @Override
    public void createSale(Sale sale) {
        // The id column is not written here; the readers below fetch it as "id". The three
        // productName columns take int values, bound with setInt.
        String sql="INSERT INTO sale(username, saleId, productName1, productName2, productName3, sale_date, orderName, orderAddress, orderPhone) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, sale.getUsername());
            ps.setString(2, sale.getSaleId());
            ps.setInt(3, sale.getProductName1());
            ps.setInt(4, sale.getProductName2());
            ps.setInt(5, sale.getProductName3());
            ps.setString(6, sale.getSale_date());
            ps.setString(7, sale.getOrderName());
            ps.setString(8, sale.getOrderAddress());
            ps.setString(9, sale.getOrderPhone());
            // The returned row count is ignored, so the caller gets no sign of how many rows were
            // inserted.
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<Sale> readSale() {
        String sql="select * from sale";
        // Never null: empty when there are no rows. A SQLException reaches the caller.
        List<Sale> l=new ArrayList<>();
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ResultSet rs = ps.executeQuery();
            while(rs.next()){
                Sale s = new Sale();
                s.setId(rs.getInt("id"));
                s.setUsername(rs.getString("username"));
                s.setSaleId(rs.getString("saleId"));
                // These three columns are read as ints, matching the setInt binding used on insert
                // and update.
                s.setProductName1(rs.getInt("productName1"));
                s.setProductName2(rs.getInt("productName2"));
                s.setProductName3(rs.getInt("productName3"));
                s.setSale_date(rs.getString("sale_date"));
                s.setOrderName(rs.getString("orderName"));
                s.setOrderAddress(rs.getString("orderAddress"));
                s.setOrderPhone(rs.getString("orderPhone"));
                l.add(s);
            }
            return l;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
    @Override
    public  Sale readSalebySaleId(String saleId) {
        String sql="select * from sale where saleId=?";
        Sale s=null;
        try (PreparedStatement ps=conn.prepareStatement(sql)) {
            ps.setString(1, saleId);
            ResultSet rs=ps.executeQuery();
            // Each row overwrites s, so if several rows share this saleId the last one read wins;
            // with no matching row s stays null.
            while(rs.next()) {
                 s = new Sale();
                s.setId(rs.getInt("id"));
                s.setUsername(rs.getString("username"));
                s.setSaleId(rs.getString("saleId"));
                s.setProductName1(rs.getInt("productName1"));
                s.setProductName2(rs.getInt("productName2"));
                s.setProductName3(rs.getInt("productName3"));
                s.setSale_date(rs.getString("sale_date"));
                s.setOrderName(rs.getString("orderName"));
                s.setOrderAddress(rs.getString("orderAddress"));
                s.setOrderPhone(rs.getString("orderPhone"));
            }
            return s;

        }
        catch(SQLException e) {
            // Unlike the other methods, the error is only printed. The method then returns s,
            // which is null unless a row was already read.
            e.printStackTrace();
        }
        return s;
    }
    @Override
    public List<Sale> readSalebyUsername(String username) {
        String sql="select * from sale where username=?";
        // Never null: empty for an unknown username. A SQLException reaches the caller.
        List<Sale> l=new ArrayList<>();
        try (PreparedStatement ps=conn.prepareStatement(sql)) {
            ps.setString(1, username);
            ResultSet rs=ps.executeQuery();
            while(rs.next()) {
                Sale s = new Sale();
                s.setId(rs.getInt("id"));
                s.setUsername(rs.getString("username"));
                s.setSaleId(rs.getString("saleId"));
                s.setProductName1(rs.getInt("productName1"));
                s.setProductName2(rs.getInt("productName2"));
                s.setProductName3(rs.getInt("productName3"));
                s.setSale_date(rs.getString("sale_date"));
                s.setOrderName(rs.getString("orderName"));
                s.setOrderAddress(rs.getString("orderAddress"));
                s.setOrderPhone(rs.getString("orderPhone"));
                l.add(s);
            }
            return l;
        }
        catch(SQLException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public void updateSale(Sale sale) {
        // saleId is bound from the same getter in both SET and WHERE, so it is only ever rewritten
        // to its current value. Every row with that saleId gets the new values, and a saleId with
        // no row changes nothing and raises no error.
        String sql = "UPDATE sale SET username=?, saleId=?, productName1=?, productName2=?, productName3=?, sale_date=?, orderName=?, orderAddress=?, orderPhone=? WHERE saleId=?";
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, sale.getUsername());
            ps.setString(2, sale.getSaleId());
            ps.setInt(3, sale.getProductName1());
            ps.setInt(4, sale.getProductName2());
            ps.setInt(5, sale.getProductName3());
            ps.setString(6, sale.getSale_date());
            ps.setString(7, sale.getOrderName());
            ps.setString(8, sale.getOrderAddress());
            ps.setString(9, sale.getOrderPhone());
            ps.setString(10, sale.getSaleId());
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }




    @Override
    public void deleteSale(Sale sale) {
        // Only sale.getId() is used; every other field of the argument is ignored.
        String sql = "DELETE FROM sale WHERE id = ?";
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setInt(1, sale.getId());
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
