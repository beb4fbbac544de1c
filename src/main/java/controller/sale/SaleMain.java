/*
 * Shows the sales home menu. It greets the member read from member.txt by name and offers two
 * buttons. One opens SaleAdd to create an order and the other opens SaleUpdate to look up orders;
 * each opens a new frame and then disposes this one.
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
import javax.swing.border.EmptyBorder;

import model.Member;

import util.ImagePanel;
import util.Tool;

public class SaleMain extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	Member member;

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					SaleMain frame = new SaleMain();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public SaleMain() {
		// The member is read first because the greeting label below calls getName on it, so the
		// file must yield a non-null Member.
		member = (Member) Tool.readFile("member.txt");
		// Closing the window ends the application, whereas 離開 only disposes this frame.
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

		JButton btnNewButton1 = new JButton("離開");
		btnNewButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SaleMain.this.dispose();
			}
		});
		btnNewButton1.setBounds(523, 377, 117, 29);
		panel.add(btnNewButton1);

		JLabel lblNewLabel = new JLabel("星星窯業購物網");
		lblNewLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
		lblNewLabel.setBounds(6, 6, 145, 43);
		panel.add(lblNewLabel);

		JLabel showMessage = new JLabel("");
		showMessage.setFont(new Font("Lucida Grande", Font.PLAIN, 25));
		showMessage.setBounds(55, 56, 245, 60);
		panel.add(showMessage);
		// The greeting is the member's name followed by a fixed suffix, and it is set once at
		// construction.
		showMessage.setText(member.getName() + "您好：");

		JButton btnNewButton = new JButton("新增訂單");
		btnNewButton.setFont(new Font("Lucida Grande", Font.PLAIN, 25));
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		// Navigation lives in this mouse listener, so only a mouse click opens SaleAdd; keyboard
		// activation reaches only the empty action listener above.
		btnNewButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				SaleAdd saleAdd = new SaleAdd();
				saleAdd.setVisible(true);
				SaleMain.this.dispose();
			}
		});
		btnNewButton.setBounds(192, 128, 261, 81);
		panel.add(btnNewButton);

		JButton btnNewButton_1 = new JButton("查詢訂單");
		btnNewButton_1.setFont(new Font("Lucida Grande", Font.PLAIN, 25));
		btnNewButton_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				SaleUpdate saleUpdate = new SaleUpdate();
				saleUpdate.setVisible(true);
				SaleMain.this.dispose();
			}
		});
		btnNewButton_1.setBounds(200, 242, 253, 81);
		panel.add(btnNewButton_1);

	}
}
