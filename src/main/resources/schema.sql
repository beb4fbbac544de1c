-- Database, user, tables and seed data of the shop. Loading it again starts the database afresh:
--   mysql -u root < src/main/resources/schema.sql
DROP DATABASE IF EXISTS shop;
CREATE DATABASE shop CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'shop'@'localhost' IDENTIFIED BY 'shop';
GRANT ALL PRIVILEGES ON shop.* TO 'shop'@'localhost';
USE shop;

CREATE TABLE member (
    role VARCHAR(20),
    name VARCHAR(50),
    username VARCHAR(50),
    password VARCHAR(50),
    address VARCHAR(200),
    phone VARCHAR(30),
    member_date VARCHAR(20)
);

CREATE TABLE product (
    id INT AUTO_INCREMENT PRIMARY KEY,
    productId VARCHAR(20),
    productName VARCHAR(50),
    productsaleprice INT,
    product_date VARCHAR(20),
    username VARCHAR(50)
);

CREATE TABLE sale (
    id INT AUTO_INCREMENT PRIMARY KEY,
    username VARCHAR(50),
    saleId VARCHAR(50),
    productName1 INT,
    productName2 INT,
    productName3 INT,
    sale_date VARCHAR(20),
    orderName VARCHAR(50),
    orderAddress VARCHAR(200),
    orderPhone VARCHAR(30)
);

INSERT INTO member VALUES ('admin', '管理員', 'admin', 'admin', '', '', CURDATE());
INSERT INTO product(productId, productName, productsaleprice, product_date, username) VALUES
    ('p001', '樓梯磚', 100, CURDATE(), 'admin'),
    ('p002', '尺二磚', 250, CURDATE(), 'admin'),
    ('p003', '花窗', 300, CURDATE(), 'admin');
