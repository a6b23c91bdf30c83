/*
 * An internal Swing window for editing the description of one category row in PECAS_CATEGORIAS.
 * Construction builds the form and then reads the row whose key is held in the static
 * CATEGORIA_ID. That row fills a read-only ID field and an editable description field. Saving
 * writes the trimmed description back under the ID shown in the form, calls
 * Interface_Categorias_Sucatas.GetData, and closes the window. CATEGORIA_ID must be set before the
 * window is constructed, because the row is looked up only once, during construction.
 */
package eldazo;

import banco_de_dados.Class_Conexao;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class Interface_Editar_Categoria_Sucata extends JInternalFrame {
    
    /**
     * Static, so it is shared by every instance and set from outside this class. Its value is read
     * only by Get_Data, so changing it after construction does not change which row this window
     * saves.
     */
    protected static Integer CATEGORIA_ID = null;

    public Interface_Editar_Categoria_Sucata() {
        initComponents();
        // Must run after initComponents, because it writes into txt_id and txt_descricao, which
        // are still null until initComponents creates them.
        Get_Data();
    }
    
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        txt_descricao = new JTextField();
        jLabel4 = new JLabel();
        txt_id = new JTextField();
        jButton1 = new JButton();
        setClosable(true);
        jPanel1.setBackground(new Color(252, 252, 252));
        jPanel2.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(102, 102, 102), 1, true), "Editar Categoria", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Verdana", 0, 12))); // NOI18N
        jPanel2.setOpaque(false);
        jLabel2.setFont(new Font("Verdana", 0, 14));
        jLabel2.setText("Descrição *:");
        txt_descricao.setFont(new Font("Verdana", 0, 14));
        txt_descricao.setOpaque(false);
        // Selecting all of the text on focus lets the user replace the loaded description by
        // simply typing.
        txt_descricao.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txt_descricaoFocusGained(evt);
            }
        });
        jLabel4.setFont(new Font("Verdana", 0, 14));
        jLabel4.setText("ID:");
        // The ID field can be neither edited nor focused, so the key used by the update stays the
        // value that Get_Data loaded.
        txt_id.setEditable(false);
        txt_id.setFont(new Font("Verdana", 0, 14));
        txt_id.setFocusable(false);
        txt_id.setOpaque(false);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontally, the layout has 5 px outer gaps and an ID column sized by its label plus a
        // stretchable gap of up to 46 px. The description field is fixed at 485 px wide.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addGap(5, 5, 5).addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addComponent(jLabel4).addGap(0, 46, Short.MAX_VALUE)).addComponent(txt_id)).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addComponent(txt_descricao,GroupLayout.PREFERRED_SIZE, 485, GroupLayout.PREFERRED_SIZE).addComponent(jLabel2)).addGap(5, 5, 5)));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel2).addComponent(jLabel4)).addGap(3, 3, 3).addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE).addComponent(txt_descricao,GroupLayout.PREFERRED_SIZE, (GroupLayout.DEFAULT_SIZE), GroupLayout.PREFERRED_SIZE).addComponent(txt_id,GroupLayout.PREFERRED_SIZE, (GroupLayout.DEFAULT_SIZE), GroupLayout.PREFERRED_SIZE)).addGap(15, 15, 15)));
        jButton1.setFont(new Font("Verdana", 0, 12));
        jButton1.setIcon(new ImageIcon(getClass().getResource("/imagens/salvar.png")));
        jButton1.setText("Salvar");
        jButton1.setBorder(null);
        jButton1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.setOpaque(false);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The button is fixed at 78 px wide with at least 500 px of trailing space, and jPanel2
        // stretches to the full width.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(5, 5, 5).addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE).addContainerGap(500, Short.MAX_VALUE)).addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(5, 5, 5).addComponent(jPanel2,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(5, 5, 5).addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0)));
  
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jPanel1,GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
      
        // Sizes the frame to the preferred sizes computed by the three GroupLayouts above.
        pack();
    }

    /**
     * A description that is empty or only whitespace counts as missing. In that case the
     * required-fields message is shown and the database is never touched. Otherwise the trimmed
     * text is stored, and the ID is bound as a string taken from txt_id.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        
        if(!txt_descricao.getText().trim().isEmpty()){
            
            // Try-with-resources closes the statement and the connection whether the update
            // succeeds or throws.
            try (Connection conn = Class_Conexao.GetConnection();
                    PreparedStatement Pstmt = conn.prepareStatement("update PECAS_CATEGORIAS set PECA_CATEGORIA_DESCR=? where PECA_CATEGORIA_ID=?")) {
                Pstmt.setString(1, txt_descricao.getText().trim());
                Pstmt.setString(2, txt_id.getText());
                Pstmt.executeUpdate();
                // These three steps run only after executeUpdate returns without an exception. If
                // the update fails, the catch shows the error text and the window stays open with
                // the user's input intact.
                Interface_Categorias_Sucatas.GetData();
                JOptionPane.showMessageDialog(null, "Categoria alterada com sucesso!");
                this.dispose();
            }
            catch (SQLException | HeadlessException e) {
                JOptionPane.showMessageDialog(null, e.toString());
            }
        }
        else{
            JOptionPane.showMessageDialog(null, "Os campos com * são obrigatórios!");
        }
    }

    private void txt_descricaoFocusGained(FocusEvent evt) {
        txt_descricao.selectAll();
    }

    /**
     * The query text is built by inserting CATEGORIA_ID between quotes. For example, with
     * CATEGORIA_ID = 7 it compares against '7'. When no row matches, rs.next() is false and both
     * fields stay empty.
     */
    private void Get_Data() {
        
        try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("select * from PECAS_CATEGORIAS where PECA_CATEGORIA_ID='" + CATEGORIA_ID + "'")) {
            try (ResultSet rs = Pstmt.executeQuery()) {
                if (rs.next()) {
                    // The ID text comes from CATEGORIA_ID rather than from the result row, and it
                    // becomes the key the save button later uses.
                    txt_id.setText(String.valueOf(CATEGORIA_ID));
                    txt_descricao.setText(rs.getString("PECA_CATEGORIA_DESCR"));
                }
            }
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    private JButton jButton1;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JTextField txt_descricao;
    private JTextField txt_id;

}
