/*
 * Builds an order-entry window for three product rows keyed p001 to p003, whose names and prices
 * are copied from ProductServiceImpl.findAllProduct into labels while the frame is built. The
 * member is read from member.txt and the order number comes from Tool.generateOrderNumber.
 * Clicking 計算 turns the three quantity fields into a Sale, writes it to Sale.txt and stores it
 * through SaleServiceImpl, trying an update first and adding the sale when the update returns
 * false, then fills in the subtotal and total fields. 清空 resets the numeric fields; 加入訂單 moves on
 * to SaleCheck and 回到上一頁 to SaleMain, each disposing this frame.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import model.Member;
import model.Product;
import model.Sale;

import service.impl.ProductServiceImpl;
import service.impl.SaleServiceImpl;

import util.ImagePanel;
import util.Tool;

public class SaleAdd extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
    private JTextField p01Quantity;
    /**
     * The subtotal and total fields are outputs: each 計算 click overwrites them, and anything typed
     * into them is never read or stored, because the Sale holds only quantities.
     */
    private JTextField p01sum;
    private JTextField p02Quantity;
    private JTextField p02sum;
    private JTextField p03Quantity;
    private JTextField p03sum;
    /**
     * Read once while the frame is being created, before the constructor body runs; the cast
     * expects member.txt to hold a Member, and if the read yields null, the 計算 click fails at
     * getUsername.
     */
    Member member = (Member) Tool.readFile("member.txt");
    private JTextField totalSum;
    private JTextField saleID;
    /**
     * Fixed when the frame is created, so a frame left open past midnight still stamps its sales
     * with the earlier day.
     */
    String saleDate = LocalDate.now().toString();
  
    
    /**
     * Both maps key labels by product id so the loop after the third row can fill them by lookup;
     * products with other ids are skipped, and a listed id with no matching product leaves its
     * labels empty.
     */
    private Map<String, JLabel> productPriceLabels = new HashMap<>();
    private Map<String, JLabel> productNameLabels = new HashMap<>();
    /**
     * One service instance, shared by every 計算 click in this frame.
     */
    SaleServiceImpl ssi = new SaleServiceImpl();
	
    /**
     * Launch the application.
     */
    public static void main(String[] args) {
        // Builds and shows the frame on the Swing event thread; an exception during construction
        // is printed rather than propagated.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    SaleAdd frame = new SaleAdd();
                    frame.setVisible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public SaleAdd() {
        // Closing through the title bar ends the whole JVM, whereas the three buttons that leave
        // this window only dispose it.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setBounds(100, 100, 650, 450);
        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPane);
        contentPane.setLayout(new BorderLayout(0, 0));

        ImagePanel panel = new ImagePanel();
        contentPane.add(panel, BorderLayout.CENTER);
        // With no layout manager, each widget is placed by setBounds in panel pixels; each product
        // row shares one y value across its name, price, quantity and subtotal, e.g. 107 to 115
        // for the first row.
        panel.setLayout(null);
        
        // Shows the date at construction time only; it matches saleDate, which is taken when the
        // fields are initialised.
        JLabel date = new JLabel(LocalDate.now().toString());
        date.setFont(new Font("Lucida Grande", Font.ITALIC, 16));
        date.setBounds(495, 16, 145, 43);
        panel.add(date);
       
        JButton btnNewButton10 = new JButton("離開");
        btnNewButton10.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		dispose();
        	}
        });
        btnNewButton10.setBounds(523, 377, 117, 29);
        panel.add(btnNewButton10);
        
        JLabel lblNewLabel = new JLabel("星星窯業購物網");
        lblNewLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        lblNewLabel.setBounds(6, 6, 145, 43);
        panel.add(lblNewLabel);
        
        JButton btnNewButton_1 = new JButton("回到上一頁");
        btnNewButton_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// Returns to SaleMain without storing the quantities currently typed.
            	SaleMain salemain = new SaleMain();
                salemain.setVisible(true);
                dispose();
            	
            }
        });
        btnNewButton_1.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        btnNewButton_1.setBounds(38, 330, 133, 49);
        panel.add(btnNewButton_1);
        
        // Starts blank; its text comes from the product loop below, as does the price label next
        // to it.
        JLabel p01Name = new JLabel();
        p01Name.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        p01Name.setBounds(38, 107, 113, 43);
        panel.add(p01Name);
        productNameLabels.put("p001", p01Name);
        
        JLabel p01Price = new JLabel();
        p01Price.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        p01Price.setBounds(186, 107, 104, 43);
        panel.add(p01Price);
        productPriceLabels.put("p001", p01Price); // 將標籤對應到商品編號
        
        p01Quantity = new JTextField();
        p01Quantity.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        p01Quantity.setBounds(298, 115, 96, 35);
        panel.add(p01Quantity);
        p01Quantity.setColumns(10);
        
        p01sum = new JTextField();
        p01sum.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        p01sum.setColumns(10);
        p01sum.setBounds(420, 115, 96, 35);
        panel.add(p01sum);
        
        
        JLabel p02Name = new JLabel();
        p02Name.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        p02Name.setBounds(38, 158, 113, 43);
        panel.add(p02Name);
        productNameLabels.put("p002", p02Name);
        
        JLabel p02Price = new JLabel();
        p02Price.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        p02Price.setBounds(186, 158, 104, 43);
        panel.add(p02Price);
        productPriceLabels.put("p002", p02Price); // 將標籤對應到商品編號
        
        p02Quantity = new JTextField();
        p02Quantity.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        p02Quantity.setColumns(10);
        p02Quantity.setBounds(298, 166, 96, 35);
        panel.add(p02Quantity);
        
        p02sum = new JTextField();
        p02sum.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        p02sum.setColumns(10);
        p02sum.setBounds(420, 166, 96, 35);
        panel.add(p02sum);
        
        JLabel p03Name = new JLabel();
        p03Name.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        p03Name.setBounds(38, 206, 113, 43);
        panel.add(p03Name);
        productNameLabels.put("p003", p03Name);
        
        JLabel p03Price = new JLabel();
        p03Price.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        p03Price.setBounds(186, 206, 104, 43);
        panel.add(p03Price);
        productPriceLabels.put("p003", p03Price); // 將標籤對應到商品編號
        // Runs only after all three rows have put their labels into the maps; placed before the
        // p003 puts, it would leave the third row blank. The product list is fetched once here, so
        // later price changes do not reach an open frame.
        List<Product> productList = new ProductServiceImpl().findAllProduct();
       
        // 遍歷所有product，並更新商品名稱和價格標籤
        for (Product p : productList) {
            String productId = p.getProductId();
            String productname = p.getProductName();
            // Prices are ints written as plain decimal text, which is the form the 計算 handler
            // parses back with Integer.parseInt.
            int price = p.getProductsaleprice();

            if (productNameLabels.containsKey(productId)) {
                productNameLabels.get(productId).setText(productname);
            }

            if (productPriceLabels.containsKey(productId)) {
                productPriceLabels.get(productId).setText(String.valueOf(price));
            }
        }
        
        p03Quantity = new JTextField();
        p03Quantity.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        p03Quantity.setColumns(10);
        p03Quantity.setBounds(298, 214, 96, 35);
        panel.add(p03Quantity);
        
        p03sum = new JTextField();
        p03sum.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        p03sum.setColumns(10);
        p03sum.setBounds(420, 214, 96, 35);
        panel.add(p03sum);
        
        totalSum = new JTextField();
        totalSum.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        totalSum.setColumns(10);
        totalSum.setBounds(421, 283, 122, 35);
        panel.add(totalSum);
        
        saleID = new JTextField();
        saleID.setFont(new Font("Lucida Grande", Font.PLAIN, 16));
        saleID.setColumns(10);
        saleID.setBounds(154, 52, 233, 35);
        panel.add(saleID);
        // Generated once per frame. 清空 does not renew it, so every click on 計算 in this frame
        // writes the one sale with this id.
        saleID.setText(Tool.generateOrderNumber());
        
        JButton btnNewButton_1_1 = new JButton("清空");
        // Clears quantities, subtotals and the total only; the product labels and any sale already
        // stored by 計算 remain unchanged.
        btnNewButton_1_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	p01Quantity.setText("");
            	p02Quantity.setText("");
            	p03Quantity.setText("");
            	p01sum.setText("");
                p02sum.setText("");
                p03sum.setText("");
                totalSum.setText("");
                
            	
            }
        });
        btnNewButton_1_1.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        btnNewButton_1_1.setBounds(223, 330, 133, 49);
        panel.add(btnNewButton_1_1);
        
        JButton btnNewButton = new JButton("計算");
        btnNewButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	
            }
        });
        btnNewButton.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        // All the work runs in mouseClicked, which Swing fires only for a press and release at the
        // same spot, so activating 計算 from the keyboard stores and computes nothing.
        btnNewButton.addMouseListener(new MouseAdapter() {
        	@Override
            public void mouseClicked(MouseEvent e) {
        		// 創建 Sale 實例
        	    String username = member.getUsername();
        	    // The id comes from the field at click time, so it is the number generated when
        	    // the frame was built unless the user has edited the field.
        	    String saleId = saleID.getText();
        	    // An empty quantity field counts as 0. A non-numeric field throws
        	    // NumberFormatException here, before anything is saved.
        	    int quantity1 = p01Quantity.getText().isBlank() ? 0 : Integer.parseInt(p01Quantity.getText()); // 購買商品1數量
        	    int quantity2 = p02Quantity.getText().isBlank() ? 0 : Integer.parseInt(p02Quantity.getText()); // 購買商品2數量
        	    int quantity3 = p03Quantity.getText().isBlank() ? 0 : Integer.parseInt(p03Quantity.getText()); // 購買商品3數量
        	    Sale s = new Sale(username, saleId, quantity1, quantity2, quantity3, saleDate, null, null, null);
        		// The sale is written to Sale.txt and stored on every click, before the subtotals are
        		// computed: the first click adds it, a later one updates the sale with this id.
        		Tool.saveFile(s, "Sale.txt");
        		if (!ssi.updateSaleBySaleId(s)) {
        			ssi.addSale(s);
        		}
        		
        		// 計算小計
        		int P01Price = Integer.parseInt(p01Price.getText());
        		int P02Price = Integer.parseInt(p02Price.getText());
        		int P03Price = Integer.parseInt(p03Price.getText());
        		// Example: quantities 2, blank and 1 with prices 100, 250 and 80 give subtotals
        		// 200, 0 and 80 and a total of 280; the arithmetic is int, so a product beyond
        		// Integer.MAX_VALUE wraps around without any error.
        		int P01sum = quantity1 * P01Price;
        		int P02sum = quantity2 * P02Price;
        		int P03sum = quantity3 * P03Price;
        		int total = P01sum + P02sum + P03sum;
        		// These are the only writes to the result fields, showing the values for the
        		// quantities just stored.
        		p01sum.setText(Integer.toString(P01sum));
        		p02sum.setText(Integer.toString(P02sum));
        		p03sum.setText(Integer.toString(P03sum));
        		totalSum.setText(Integer.toString(total));
            }
        });
        btnNewButton.setBounds(298, 252, 218, 35);
        panel.add(btnNewButton);
        
        JButton btnNewButton_2 = new JButton("加入訂單");
        btnNewButton_2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Moves on without saving: only a 計算 click stores the sale, so if 計算 was never
                // clicked, nothing from this frame has been stored.
                SaleCheck salecheck = new SaleCheck();
                salecheck.setVisible(true);
                dispose();
            }
        });
        btnNewButton_2.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        btnNewButton_2.setBounds(390, 330, 209, 49);
        panel.add(btnNewButton_2);
        
        // Static headings; the quantity heading at x 302 and the subtotal heading at x 420 sit
        // above the columns of fields at x 298 and x 420.
        JLabel lblSaleId = new JLabel("訂單編號");
        lblSaleId.setFont(new Font("Lucida Grande", Font.PLAIN, 20));
        lblSaleId.setBounds(38, 48, 104, 43);
        panel.add(lblSaleId);
        
        JLabel lblNewLabel_2 = new JLabel("輸入數量");
        lblNewLabel_2.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
        lblNewLabel_2.setBounds(302, 86, 110, 29);
        panel.add(lblNewLabel_2);
        
        
        JLabel lblNewLabel_2_1 = new JLabel("小計金額");
        lblNewLabel_2_1.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
        lblNewLabel_2_1.setBounds(420, 86, 110, 29);
        panel.add(lblNewLabel_2_1);
        
        // Labels the totalSum field at x 421 to its right, on the row below the 計算 button.
        JLabel lblNewLabel_2_1_1 = new JLabel("總金額");
        lblNewLabel_2_1_1.setFont(new Font("Lucida Grande", Font.PLAIN, 18));
        lblNewLabel_2_1_1.setBounds(308, 287, 110, 29);
        panel.add(lblNewLabel_2_1_1);
        
    }
}
