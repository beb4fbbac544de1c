package util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens the connection to the shop database on the MariaDB/MySQL server of this machine, with the
 * user that src/main/resources/schema.sql creates.
 */
public class Dbconnection {
    private static final String URL = "jdbc:mysql://localhost:3306/shop";
    private static final String USER = "shop";
    private static final String PASSWORD = "shop";

    public static Connection getDb() {
        Connection conn = null;
        try {
            conn = DriverManager.getConnection(URL, USER, PASSWORD);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return conn;
    }
}
