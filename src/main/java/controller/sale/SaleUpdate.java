/*
 * Lists the current member's orders in a table. The member is read from member.txt, and its
 * username is passed to SaleServiceImpl.getSaleTableData. Each returned row is appended to a
 * ten-column model. The only other action is returning to SaleMain or disposing the frame.
 */
package controller.sale;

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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import model.Member;

import service.impl.SaleServiceImpl;

import util.ImagePanel;
import util.Tool;

public class SaleUpdate extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTable table;

	Member member;

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					SaleUpdate frame = new SaleUpdate();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public SaleUpdate() {
		// The username of this member selects which orders are loaded, so the file must yield a
		// non-null Member.
		member = (Member) Tool.readFile("member.txt");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 650, 450);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(new BorderLayout(0, 0));

		ImagePanel panel = new ImagePanel();
		contentPane.add(panel, BorderLayout.CENTER);
		panel.setLayout(null);

		JLabel date = new JLabel(LocalDate.now().toString());
		date.setFont(new Font("Lucida Grande", Font.ITALIC, 16));
		date.setBounds(495, 16, 145, 43);
		panel.add(date);

		JButton btnNewButton10 = new JButton("離開");
		btnNewButton10.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SaleUpdate.this.dispose();
			}
		});
		btnNewButton10.setBounds(523, 377, 117, 29);
		panel.add(btnNewButton10);

		JLabel lblNewLabel = new JLabel("星星窯業購物網");
		lblNewLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
		lblNewLabel.setBounds(6, 6, 145, 43);
		panel.add(lblNewLabel);

		JButton btnNewButton = new JButton("回到上一頁");
		btnNewButton.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
		btnNewButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				SaleMain saleMain = new SaleMain();
				saleMain.setVisible(true);
				SaleUpdate.this.dispose();

			}
		});
		btnNewButton.setBounds(348, 371, 159, 37);
		panel.add(btnNewButton);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(6, 134, 615, 232);
		panel.add(scrollPane);

		table = new JTable();
		scrollPane.setViewportView(table);
		// The column headers fix the order each data row must follow: serial number, account,
		// order ID, the three product quantities, date, recipient name, address and phone.
		table.setModel(
				new DefaultTableModel(new Object[][] { { null, null, null, null, null, null, null, null, null, null }, },
						new String[] { "序號", "帳號", "訂單編號", "樓梯磚", "尺二磚", "花窗", "訂單日期", "收貨人", "收貨地址", "收貨電話", }));
		DefaultTableModel model1 = (DefaultTableModel) table.getModel();
		// Clearing the rows removes the all-null row created with the model, so only rows from the
		// service are shown. An empty result leaves the table empty.
		model1.setRowCount(0);
		// 添加數據
		Object[][] data = new SaleServiceImpl().getSaleTableData(member.getUsername());
		for (Object[] row : data) {
			// addRow pads a row shorter than ten columns with nulls and drops any extra elements,
			// so rows shaped differently still fit the model.
			model1.addRow(row);
		}

	}
}
