/*
 * Product management screen that lists products in a table and edits them through four text
 * fields. One ProductServiceImpl instance serves every action. Each successful add, edit or delete
 * clears the fields and reloads the whole table from getProductTableData. Clicking a table row
 * copies its serial, code, name and price into the fields, which the edit and delete buttons then
 * read. The logged-in member, read from "member.txt" when the frame is built, supplies the
 * username recorded on added and edited products. The file must therefore have been saved by the
 * login screen first.
 */
package controller.boss;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.time.LocalDate;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import model.Member;
import model.Product;

import service.impl.ProductServiceImpl;

import util.ImagePanel;
import util.Tool;

public class ProductList extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTextField productName;
	private JTextField productSalePrice;
	private JTextField productId;
	private JTextField id;
	private JTable table;
	/**
	 * Read once as a field initializer, before the constructor body runs, so a later login is not
	 * seen by an already open frame.
	 */
	Member member = (Member) Tool.readFile("member.txt"); // 從檔案讀取會員資料

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					ProductList frame = new ProductList();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public ProductList() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 650, 450);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));

		setContentPane(contentPane);
		contentPane.setLayout(new BorderLayout());
		ProductServiceImpl psi = new ProductServiceImpl();

		ImagePanel panel = new ImagePanel();
		contentPane.add(panel, BorderLayout.CENTER);
		panel.setLayout(null);

		JLabel date = new JLabel(LocalDate.now().toString());
		date.setFont(new Font("Lucida Grande", Font.ITALIC, 16));
		date.setBounds(495, 16, 145, 43);
		panel.add(date);

		JButton btnNewButton1 = new JButton("離開");
		btnNewButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ProductList.this.dispose();
			}
		});
		btnNewButton1.setBounds(523, 377, 117, 29);
		panel.add(btnNewButton1);

		JLabel lblNewLabel = new JLabel("星星窯業購物網");
		lblNewLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
		lblNewLabel.setBounds(6, 6, 145, 43);
		panel.add(lblNewLabel);

		JButton btnNewButton_1_1 = new JButton("回到管理主畫面");
		btnNewButton_1_1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				BossMain bossMain = new BossMain();
				bossMain.setVisible(true);
				ProductList.this.dispose();
			}
		});
		btnNewButton_1_1.setBounds(523, 342, 117, 29);
		panel.add(btnNewButton_1_1);

		JLabel lblNewLabel_1 = new JLabel("序號");
		lblNewLabel_1.setFont(new Font("Lucida Grande", Font.PLAIN, 16));
		lblNewLabel_1.setBounds(57, 61, 36, 29);
		panel.add(lblNewLabel_1);

		productName = new JTextField();
		productName.setFont(new Font("Lucida Grande", Font.PLAIN, 16));
		productName.setBounds(224, 96, 93, 26);
		panel.add(productName);
		productName.setColumns(10);

		productSalePrice = new JTextField();
		productSalePrice.setFont(new Font("Lucida Grande", Font.PLAIN, 16));
		productSalePrice.setColumns(10);
		productSalePrice.setBounds(329, 96, 93, 26);
		panel.add(productSalePrice);

		productId = new JTextField();
		productId.setFont(new Font("Lucida Grande", Font.PLAIN, 16));
		productId.setColumns(10);
		productId.setBounds(119, 96, 93, 26);
		panel.add(productId);

		JLabel lblNewLabel_1_1 = new JLabel("產品編號");
		lblNewLabel_1_1.setFont(new Font("Lucida Grande", Font.PLAIN, 16));
		lblNewLabel_1_1.setBounds(130, 61, 113, 29);
		panel.add(lblNewLabel_1_1);

		JLabel lblNewLabel_1_2 = new JLabel("產品名稱");
		lblNewLabel_1_2.setFont(new Font("Lucida Grande", Font.PLAIN, 16));
		lblNewLabel_1_2.setBounds(234, 61, 113, 29);
		panel.add(lblNewLabel_1_2);

		id = new JTextField();
		id.setFont(new Font("Lucida Grande", Font.PLAIN, 16));
		id.setColumns(10);
		id.setBounds(23, 96, 74, 26);
		panel.add(id);

		JLabel lblNewLabel_1_2_1 = new JLabel("產品價格");
		lblNewLabel_1_2_1.setFont(new Font("Lucida Grande", Font.PLAIN, 16));
		lblNewLabel_1_2_1.setBounds(340, 61, 113, 29);
		panel.add(lblNewLabel_1_2_1);

		// 建立表格
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(6, 134, 477, 272);
		panel.add(scrollPane);

		table = new JTable();
		scrollPane.setViewportView(table);
		// The placeholder row of nulls only defines six columns; the next two lines empty the
		// model before real data is loaded.
		table.setModel(new DefaultTableModel(
				new Object[][] { { null, null, null, null, null, null }, },
				new String[] { "序號", "產品編號", "產品名稱", "產品售價", "產品日期", "登錄者" }));

		DefaultTableModel model1 = (DefaultTableModel) table.getModel();
		model1.setRowCount(0);

		// Rows are added as returned, so column order must match the header. The click handler
		// relies on indexes 0 to 3 being serial, code, name and price.
		Object[][] data = psi.getProductTableData();

		for (Object[] row : data) {
			model1.addRow(row);
		}

		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only the first four columns are copied. The date and 登錄者 columns never reach the
				// fields, because add and edit set those values themselves.
				int selectedRow = table.getSelectedRow();

				// 提取選中行的數據
				Object Id = model1.getValueAt(selectedRow, 0);
				Object ProductId = model1.getValueAt(selectedRow, 1);
				Object ProductName = model1.getValueAt(selectedRow, 2);
				Object ProductSalePrice = model1.getValueAt(selectedRow, 3);

				// 將數據顯示到相應的 JTextField 中
				id.setText(Id != null ? Id.toString() : "");
				productId.setText(ProductId != null ? ProductId.toString() : "");
				productName.setText(ProductName != null ? ProductName.toString() : "");
				productSalePrice.setText(ProductSalePrice != null ? ProductSalePrice.toString() : "");

			}
		});

		JButton btnNewButton_1_2 = new JButton("新增");
		btnNewButton_1_2.setFont(new Font("Lucida Grande", Font.PLAIN, 16));
		btnNewButton_1_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String ProductId = productId.getText();
				String ProductName = productName.getText();
				// A blank or non-numeric price throws NumberFormatException here before addProduct
				// is called, so nothing is stored, the fields are kept and the table is not
				// reloaded. The 序號 field is not read when adding.
				int Productsaleprice = Integer.parseInt(productSalePrice.getText());
				String Product_date = LocalDate.now().toString();
				String Username = member.getUsername();
				Product p = new Product(ProductId, ProductName, Productsaleprice, Product_date, Username);
				psi.addProduct(p);
				id.setText("");
				productId.setText("");
				productName.setText("");
				productSalePrice.setText("");

				// Clearing to zero rows before re-adding avoids duplicates. The table then shows
				// the stored state rather than the typed values, and the edit and delete handlers
				// repeat this same sequence.
				model1.setRowCount(0);

				Object[][] data = psi.getProductTableData();

				for (Object[] row : data) {
					model1.addRow(row);
				}

			}
		});
		btnNewButton_1_2.setBounds(495, 71, 129, 51);
		panel.add(btnNewButton_1_2);

		JButton btnNewButton_1_2_1 = new JButton("修改");
		btnNewButton_1_2_1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				try {
					// The id field must hold an integer. A blank or non-numeric value throws here,
					// and the catch below shows a message and leaves all fields as they were.
					int Id = Integer.parseInt(id.getText());
					String ProductId = productId.getText();
					String ProductName = productName.getText();
					int Productsaleprice = Integer.parseInt(productSalePrice.getText());
					// An edit replaces the stored date with today and the 登錄者 with the current
					// member, whatever the selected row showed.
					String Product_date = LocalDate.now().toString();
					String Username = member.getUsername();
					Product product = new Product(ProductId, ProductName, Productsaleprice, Product_date, Username);
					// The serial number is not a constructor argument, so it is attached
					// afterwards. It is the only value taken from the 序號 box.
					product.setId(Id);
					psi.updateProduct(product);
					id.setText("");
					productId.setText("");
					productName.setText("");
					productSalePrice.setText("");

					model1.setRowCount(0);

					Object[][] data = psi.getProductTableData();

					for (Object[] row : data) {
						model1.addRow(row);
					}

				} catch (Exception ex) {
					ex.printStackTrace();
					JOptionPane.showMessageDialog(ProductList.this, "修改失敗，請檢查序號和產品價格。");
				}
			}
		});
		btnNewButton_1_2_1.setFont(new Font("Lucida Grande", Font.PLAIN, 16));
		btnNewButton_1_2_1.setBounds(495, 134, 129, 51);
		panel.add(btnNewButton_1_2_1);

		JButton btnNewButton_1_2_1_1 = new JButton("刪除");
		btnNewButton_1_2_1_1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				try {

					String ProductId = productId.getText();

					// Only the product code is set on the Product passed to deleteProduct. The
					// serial and the other fields are ignored, and a blank code is still sent.
					Product product = new Product();
					product.setProductId(ProductId);

					psi.deleteProduct(product);
					id.setText("");
					productId.setText("");
					productName.setText("");
					productSalePrice.setText("");

					model1.setRowCount(0);

					Object[][] data = psi.getProductTableData();

					for (Object[] row : data) {
						model1.addRow(row);
					}

				} catch (Exception ex) {
					// On any exception the fields and table are left untouched and a failure
					// dialog is shown, matching the edit handler.
					ex.printStackTrace();
					JOptionPane.showMessageDialog(ProductList.this, "刪除失敗。");
				}
			}
		});
		btnNewButton_1_2_1_1.setFont(new Font("Lucida Grande", Font.PLAIN, 16));
		btnNewButton_1_2_1_1.setBounds(495, 197, 129, 51);
		panel.add(btnNewButton_1_2_1_1);
	}
}
