/*
 * Shows an order confirmation window. Field initialisers load a Sale and a Member from files
 * before the constructor runs, and the constructor builds a ten-row summary table from them. The
 * three product quantities are priced through ProductServiceImpl. The recipient text fields start
 * empty; the copy button fills them from the member, and the confirm button writes them into table
 * rows 6 to 8 and into the Sale before saving it with SaleServiceImpl. Export and print both read
 * the same table, so they include any confirmed or hand-edited values.
 */
package controller.sale;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.io.IOException;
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
import model.Sale;

import service.impl.ProductServiceImpl;
import service.impl.SaleServiceImpl;

import util.ImagePanel;
import util.Tool;

public class SaleCheck extends JFrame {

	private static final long serialVersionUID = 1L;

	private JPanel contentPane;
	private JTextField saleID;
	private JTextField name;
	private JTextField ordername;
	private JTextField orderaddress;
	private JTextField orderphone;

	String saleDate = LocalDate.now().toString();
	/**
	 * Both objects are loaded when the frame is created and are reused by every listener. The
	 * constructor calls methods on them directly, so both files must yield non-null objects of
	 * these types.
	 */
	Sale s = (Sale) Tool.readFile("Sale.txt");
	Member m = (Member) Tool.readFile("member.txt");
	ProductServiceImpl psi = new ProductServiceImpl();
	SaleServiceImpl ssi = new SaleServiceImpl(); // 訂單的service

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					SaleCheck frame = new SaleCheck();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public SaleCheck() {
		// Closing the window's title bar ends the whole application, while the 離開 button only
		// disposes this frame.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 700, 550);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(new BorderLayout(0, 0));

		ImagePanel panel = new ImagePanel();
		contentPane.add(panel, BorderLayout.CENTER);
		// With no layout manager, every component below is placed by its own setBounds pixel
		// coordinates.
		panel.setLayout(null);

		JLabel date = new JLabel(LocalDate.now().toString());
		date.setFont(new Font("Lucida Grande", Font.ITALIC, 16));
		date.setBounds(495, 16, 145, 43);
		panel.add(date);

		JButton btnNewButton10 = new JButton("離開");
		btnNewButton10.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SaleCheck.this.dispose();
			}
		});
		btnNewButton10.setBounds(564, 450, 98, 29);
		panel.add(btnNewButton10);

		JLabel lblNewLabel = new JLabel("星星窯業購物網");
		lblNewLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
		lblNewLabel.setBounds(6, 6, 145, 43);
		panel.add(lblNewLabel);

		JButton btnNewButton_1 = new JButton("回到上一頁");
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The previous page is rebuilt as a new frame, so it does not keep any state from
				// before.
				SaleAdd saleadd = new SaleAdd();
				saleadd.setVisible(true);
				SaleCheck.this.dispose();
			}
		});
		btnNewButton_1.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
		btnNewButton_1.setBounds(21, 437, 133, 49);
		panel.add(btnNewButton_1);

		JButton btnNewButton = new JButton("回到主選單");
		btnNewButton.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
		// A mouse listener only fires on a real mouse click, so activating this button from the
		// keyboard does nothing.
		btnNewButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				SaleMain saleMain = new SaleMain();
				saleMain.setVisible(true);
				SaleCheck.this.dispose();
			}
		});
		btnNewButton.setBounds(160, 437, 133, 49);
		panel.add(btnNewButton);

		JLabel lblNewLabel_1 = new JLabel("訂單編號");
		lblNewLabel_1.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
		lblNewLabel_1.setBounds(21, 86, 117, 29);
		panel.add(lblNewLabel_1);

		saleID = new JTextField();
		saleID.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
		saleID.setBounds(108, 87, 185, 26);
		panel.add(saleID);
		saleID.setColumns(10);
		// Only the order ID and the member name are filled in here; the three recipient fields
		// stay empty until the copy button is used or the user types into them.
		saleID.setText(s.getSaleId());

		name = new JTextField();
		name.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
		name.setColumns(10);
		name.setBounds(108, 120, 185, 26);
		panel.add(name);
		name.setText(m.getName());

		JLabel lblNewLabel_1_1 = new JLabel("會員姓名");
		lblNewLabel_1_1.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
		lblNewLabel_1_1.setBounds(21, 119, 117, 29);
		panel.add(lblNewLabel_1_1);

		ordername = new JTextField();
		ordername.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
		ordername.setColumns(10);
		ordername.setBounds(108, 187, 185, 26);
		panel.add(ordername);

		JLabel lblNewLabel_1_2 = new JLabel("收貨姓名");
		lblNewLabel_1_2.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
		lblNewLabel_1_2.setBounds(21, 186, 117, 29);
		panel.add(lblNewLabel_1_2);

		orderaddress = new JTextField();
		orderaddress.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
		orderaddress.setColumns(10);
		orderaddress.setBounds(108, 222, 185, 26);
		panel.add(orderaddress);

		JLabel lblNewLabel_1_3 = new JLabel("收貨地址");
		lblNewLabel_1_3.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
		lblNewLabel_1_3.setBounds(21, 221, 117, 29);
		panel.add(lblNewLabel_1_3);

		JLabel lblNewLabel_1_3_1 = new JLabel("收貨電話");
		lblNewLabel_1_3_1.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
		lblNewLabel_1_3_1.setBounds(21, 257, 117, 29);
		panel.add(lblNewLabel_1_3_1);

		orderphone = new JTextField();
		orderphone.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
		orderphone.setColumns(10);
		orderphone.setBounds(108, 258, 185, 26);
		panel.add(orderphone);

		String p001 = "p001", p002 = "p002", p003 = "p003";
		// The getProductNameN values are used as quantities and multiplied by the sale price of
		// p001 to p003. For example, quantities 2, 0 and 1 with prices 100, 50 and 300 give 200 +
		// 0 + 300 = 500.
		int totalAmount = s.getProductName1() * psi.getProductSalePrice(p001)
				+ s.getProductName2() * psi.getProductSalePrice(p002)
				+ s.getProductName3() * psi.getProductSalePrice(p003);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(295, 61, 356, 379);
		panel.add(scrollPane);

		String[] column = { "品項", "數量", "單價", "小計" };
		// The rows are read from the fields once, at construction. Rows 6 to 8 therefore start
		// blank, and the confirm button later overwrites them by fixed index: 6 is the recipient
		// name, 7 the phone and 8 the address. Reordering rows here breaks those writes.
		Object[][] data = { { "樓梯磚", s.getProductName1(), psi.getProductSalePrice(p001),
				s.getProductName1() * psi.getProductSalePrice(p001) },
				{ "尺二磚", s.getProductName2(), psi.getProductSalePrice(p002),
						s.getProductName2() * psi.getProductSalePrice(p002) },
				{ "花窗", s.getProductName3(), psi.getProductSalePrice(p003),
						s.getProductName3() * psi.getProductSalePrice(p003) },
				{ "訂單編號", saleID.getText(), "", "" }, { "訂單日期", s.getSale_date(), "", "" },
				{ "訂購人姓名", name.getText(), "", "" }, { "收貨人姓名", ordername.getText(), "", "" },
				{ "收貨人電話", orderphone.getText(), "", "" }, { "收貨人地址", orderaddress.getText(), "", "" },
				{ "訂單總金額", totalAmount + " 元", "", "" }, };
		// The cells of a DefaultTableModel are editable by default, so the user can change any
		// cell shown in the table.
		DefaultTableModel model1 = new DefaultTableModel(data, column);
		JTable table = new JTable(model1);
		table.setFont(new Font("Lucida Grande", Font.PLAIN, 16));
		table.setRowHeight(30);
		scrollPane.setViewportView(table);

		JButton btnNewButton_1_1 = new JButton("同會員資料(請按我）");
		btnNewButton_1_1.setForeground(new Color(249, 111, 16));
		btnNewButton_1_1.setBackground(new Color(21, 189, 255));
		btnNewButton_1_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the text fields change here. The table and the Sale are updated only when
				// the confirm button is clicked.
				ordername.setText(m.getName());
				orderaddress.setText(m.getAddress());
				orderphone.setText(m.getPhone());
			}
		});
		btnNewButton_1_1.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
		btnNewButton_1_1.setBounds(66, 153, 227, 33);
		panel.add(btnNewButton_1_1);

		JButton btnNewButton_1_2 = new JButton("確認訂購人資訊");
		btnNewButton_1_2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Column 1 is the value column; the row indices must match the row order of the
				// data array above.
				model1.setValueAt(ordername.getText(), 6, 1);
				model1.setValueAt(orderphone.getText(), 7, 1);
				model1.setValueAt(orderaddress.getText(), 8, 1);
				// set Name,phone,address to DB of transaction
				s.setOrderName(ordername.getText());
				s.setOrderAddress(orderaddress.getText());
				s.setOrderPhone(orderphone.getText());

				// The same Sale object loaded at construction is changed and saved, so each later
				// confirmation saves over the recipient data again.
				ssi.updateSaleBySaleId(s);
			}
		});
		btnNewButton_1_2.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
		btnNewButton_1_2.setBounds(66, 304, 207, 33);
		panel.add(btnNewButton_1_2);
		
		JButton exportButton = new JButton("匯出 Excel");
		exportButton.setFont(new Font("Lucida Grande", Font.PLAIN, 16));
		exportButton.setBounds(440, 439, 122, 49);
		panel.add(exportButton);
		exportButton.addActionListener(e -> {
	        try {
	            // Exports the current model contents, including any confirmed or hand-edited
	            // cells. An IOException is printed and shown to the user.
	            Tool.exportTableToExcel(model1, "訂單明細.xlsx");
	        } catch (IOException ex) {
	            ex.printStackTrace();
	            JOptionPane.showMessageDialog(SaleCheck.this, "匯出失敗：" + ex.getMessage());
	        }
	    });



		JButton btnNewButton_2 = new JButton("列印");
		btnNewButton_2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

				try {
					// With no arguments, print() shows the print dialog and returns false when the
					// user cancels it; the outcome is only written to the console.
					boolean complete = table.print();
					if (complete) {
						System.out.println("列印完成");
					} else {
						System.out.println("列印取消");
					}
				} catch (PrinterException ex) {
					// Unlike the export failure, a printing error is only written to the stack
					// trace and nothing is shown to the user.
					ex.printStackTrace();
				}
			}
		});
		btnNewButton_2.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
		btnNewButton_2.setBounds(295, 437, 133, 49);
		panel.add(btnNewButton_2);

	}
}
