/*
 * Implements an internal frame that registers a parts sub-category under an existing category. The
 * constructor builds the Swing form and then fills the category combo from PECAS_CATEGORIAS. Save
 * checks the required fields and takes the category id from the text of the selected combo item.
 * An empty NCM becomes eight zeros, the row is inserted into PECAS_SUBCATEGORIAS, and the
 * description and NCM fields are cleared. The magnifier button opens an NCM search frame on the
 * static desktop of Interface_Categorias_Sucatas, and closing this frame calls
 * Interface_Categorias_Sucatas.GetData.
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
import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import ncm.Interface_Busca_NCM;

import pelbelia.Class_Centralize_JInternalFrame;
import plugins.Class_Txt_Numeros;

public class Interface_Nova_SubCategoria_Sucata extends javax.swing.JInternalFrame {

    /**
     * Order matters here: initComponents creates txt_categoria, and Categorias fills it, so
     * swapping these two calls would hit a null combo.
     */
    public Interface_Nova_SubCategoria_Sucata() {
        initComponents();
        Categorias();
    }

    
    /**
     * Creates every widget, wires its listeners and lays it out with nested GroupLayouts; pack()
     * at the end sizes the frame to the preferred sizes computed here.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        txt_descricao = new JTextField();
        jLabel3 = new JLabel();
        txt_categoria = new JComboBox<>();
        jLabel4 = new JLabel();
        // The argument 8 matches the eight-character "00000000" the save writes when this field is
        // left blank.
        txt_ncm = new Class_Txt_Numeros(8);
        btn_get_ncm = new JButton();
        jButton1 = new JButton();

        setClosable(true);
        // Of all the frame events, only closing does anything; the other handlers are empty stubs
        // the listener interface requires.
        addInternalFrameListener(new InternalFrameListener() {
            @Override
            public void internalFrameOpened(InternalFrameEvent evt) {
            }
            @Override
            public void internalFrameClosing(InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            @Override
            public void internalFrameClosed(InternalFrameEvent evt) {
            }
            @Override
            public void internalFrameIconified(InternalFrameEvent evt) {
            }
            @Override
            public void internalFrameDeiconified(InternalFrameEvent evt) {
            }
            @Override
            public void internalFrameActivated(InternalFrameEvent evt) {
            }
            @Override
            public void internalFrameDeactivated(InternalFrameEvent evt) {
            }
        });

        jPanel1.setBackground(new Color(252, 252, 252));

        jPanel2.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(102, 102, 102), 1, true), "Cadastrar Categoria", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Verdana", Font.PLAIN, 12)));
        jPanel2.setOpaque(false);

        jLabel2.setFont(new Font("Verdana", Font.PLAIN, 14)); 
        jLabel2.setText("Descrição :*");

        txt_descricao.setFont(new Font("Verdana", Font.PLAIN, 14)); 
        txt_descricao.setOpaque(false);
        txt_descricao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txt_descricaoFocusGained(evt);
            }
        });

        jLabel3.setFont(new Font("Verdana", Font.PLAIN, 14)); 
        jLabel3.setText("Categoria :*");

        txt_categoria.setFont(new Font("Verdana", Font.PLAIN, 14)); 

        jLabel4.setFont(new Font("Verdana", Font.PLAIN, 14)); 
        jLabel4.setText("NCM:");

        txt_ncm.setFont(new Font("Verdana", Font.PLAIN, 14)); 
        txt_ncm.setOpaque(false);
        txt_ncm.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txt_ncmFocusGained(evt);
            }
        });

        // Not focusable, so clicking the magnifier leaves keyboard focus where it was instead of
        // moving it onto the button.
        btn_get_ncm.setIcon(new ImageIcon(getClass().getResource("/imagens/lupa.png"))); // NOI18N
        btn_get_ncm.setContentAreaFilled(false);
        btn_get_ncm.setFocusable(false);
        btn_get_ncm.setHorizontalTextPosition(SwingConstants.CENTER);
        btn_get_ncm.setVerticalTextPosition(SwingConstants.BOTTOM);
        btn_get_ncm.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btn_get_ncmActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontally, a 5 px margin surrounds everything; the combo and description field
        // stretch to the panel width, while the NCM field is fixed at 95 px with the 27 px button
        // just after it.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addContainerGap(481, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(txt_categoria, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(txt_descricao, GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel2, GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel4, GroupLayout.Alignment.LEADING)
                                    .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                        .addComponent(txt_ncm, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(btn_get_ncm, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                                    )
                                )
                                .addGap(0, 0, Short.MAX_VALUE))
                        )
                        .addGap(5, 5, 5)
                    )
                )
            )
        );
        // Vertically each label sits 3 px above its field with 18 px between pairs; the 22 px
        // button is trailing-aligned, so its bottom lines up with the NCM field rather than the
        // label.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLabel3)
                .addGap(3, 3, 3)
                .addComponent(txt_categoria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addGap(3, 3, 3)
                .addComponent(txt_descricao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addGap(3, 3, 3)
                        .addComponent(txt_ncm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    )
                    .addComponent(btn_get_ncm, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                )
                .addContainerGap()
            )
        );

        jButton1.setFont(new Font("Verdana", Font.PLAIN, 12)); 
        jButton1.setIcon(new ImageIcon(getClass().getResource("/imagens/salvar.png"))); // NOI18N
        jButton1.setText("Salvar");
        jButton1.setBorder(null);
        jButton1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.setOpaque(false);
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The outer panel puts the 78 px Save button at the left edge, with free space after it,
        // under the bordered form, which spans the full width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Stacks the form at its preferred height above the 33 px Save button with 5 px gaps and
        // no bottom margin.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
            )
        );

        // The content pane holds only jPanel1, which grows in both directions with the frame.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * Selecting all on focus lets a new description overwrite the old one without clearing it by
     * hand.
     */
    private void txt_descricaoFocusGained(FocusEvent evt) {
        txt_descricao.selectAll();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // A description of only spaces counts as empty because of trim(); getSelectedIndex() is -1
        // when the combo has no items, for example after Categorias failed to load.
        if ((txt_descricao.getText().trim().isEmpty()) || (txt_categoria.getSelectedIndex() <= -1)) {
            JOptionPane.showMessageDialog(null, "Os campos com * são obrigatórios!");
        } else {
            // Try-with-resources closes the statement and then the connection whether the insert
            // succeeds or throws.
            try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("insert into PECAS_SUBCATEGORIAS (PECA_CATEGORIA_ID,PECA_SUBCATEGORIA_DESCR,PECA_SUBCATEGORIA_NCM) values (?,?,?)");) {
                
                // Combo items are "<id>. <descr>"; the id is the part before the first dot
                Integer index = String.valueOf(this.txt_categoria.getSelectedItem()).indexOf(".");
                // Example: a blank or space-only NCM is stored as "00000000", so the column never
                // receives an empty string; any other text is stored trimmed.
                String ncm  = txt_ncm.getText().trim();
                if(ncm.isEmpty()) ncm = "00000000";
                // Example: the item "12. Motores" gives index 2, substring(0, 2) is "12", and 12
                // is bound as the category id.
                Pstmt.setInt(1,  Integer.parseInt(String.valueOf(this.txt_categoria.getSelectedItem()).substring(0, index)));
                Pstmt.setString(2, txt_descricao.getText().trim());                
                Pstmt.setString(3, ncm);
                
                // The fields are cleared and success is reported only after execute returns, so a
                // failed insert keeps the typed values for another try.
                Pstmt.execute();
                Limpar_Campos();
                JOptionPane.showMessageDialog(null, "Sub-Categoria cadastrada com sucesso!");
            } catch (SQLException | HeadlessException ex) {
                // The exception text itself is shown, and the frame stays open.
                JOptionPane.showMessageDialog(null, ex.toString());
            }
        }
    }
    
    /**
     * Runs on every close, whether or not anything was saved.
     */
    private void formInternalFrameClosing(InternalFrameEvent evt) {
        Interface_Categorias_Sucatas.GetData();
    }

    private void txt_ncmFocusGained(FocusEvent evt) {
        txt_ncm.selectAll();
    }

    /**
     * Opens the NCM search as a separate internal frame on the same static desktop used by
     * Interface_Categorias_Sucatas.
     */
    private void btn_get_ncmActionPerformed(ActionEvent evt) {
        try {
            // The target field is put in the static Component before the search frame is built, so
            // the frame created next can find it; the field is shared by whichever frame set it
            // last.
            Interface_Busca_NCM.Component = this.txt_ncm;

            JInternalFrame view = new Interface_Busca_NCM();
            Interface_Categorias_Sucatas.desktop.add(view);
            // This new Interface_Categorias_Sucatas is never added to a desktop here; it is only
            // passed to the centering helper together with view.
            JInternalFrame categorias = new Interface_Categorias_Sucatas();
            Class_Centralize_JInternalFrame.CentralizaInternalFrame(categorias, view);
            view.setFrameIcon(this.getFrameIcon());
            view.setTitle("Buscar NCM");
            // setSelected may throw PropertyVetoException if a listener vetoes the selection; the
            // catch below shows that in a dialog, and then setVisible is not reached.
            view.setSelected(true);
            view.setVisible(true);
        } catch (PropertyVetoException ex) {
            JOptionPane.showMessageDialog(null, ex.toString());
        }
    }

    /**
     * The category selection is left unchanged, so several sub-categories of one category can be
     * entered one after another; focus goes back to the description for the next entry.
     */
    private void Limpar_Campos() {
        txt_descricao.setText("");
        txt_ncm.setText("");
        txt_descricao.grabFocus();
    }

    /**
     * Rebuilds the combo from scratch; removeAllItems first keeps repeated calls from adding
     * duplicates.
     */
    private void Categorias() {
        try {
            txt_categoria.removeAllItems();
            try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("select * from PECAS_CATEGORIAS order by PECA_CATEGORIA_DESCR");
                ResultSet rs = Pstmt.executeQuery();) {
                while (rs.next()) {
                    // Builds the "<id>. <descr>" form that the save handler splits at the first
                    // dot.
                    this.txt_categoria.addItem(rs.getString(1) + ". " + rs.getString(2));
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex.toString());
        }
    }
    
    private JButton btn_get_ncm;
    private JButton jButton1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Each frame has its own combo, so a save reads the category chosen in that frame.
     */
    protected JComboBox<String> txt_categoria;
    private JTextField txt_descricao;
    /**
     * Created as a Class_Txt_Numeros but typed as JTextField; the search frame receives this same
     * field through Interface_Busca_NCM.Component.
     */
    private JTextField txt_ncm;
}
