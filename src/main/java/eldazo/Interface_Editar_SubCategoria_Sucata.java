/*
 * Edits one row of PECAS_SUBCATEGORIAS in an internal frame. The constructor builds the form,
 * fills the category combo from PECAS_CATEGORIAS, then loads the row whose key is in the static
 * SUB_CATEGORIA_ID, so callers must set that field before creating the frame. Each combo item
 * carries the category key as a text prefix ending in '.', and both loading and saving parse that
 * prefix back to an integer. Saving writes category, description and NCM back by the ID shown on
 * the form, refreshes Interface_Categorias_Sucatas through its static GetData, and closes. Closing
 * the frame with its close button triggers the same refresh.
 */
package eldazo;

import banco_de_dados.Class_Conexao;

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

public class Interface_Editar_SubCategoria_Sucata extends javax.swing.JInternalFrame {

    /**
     * Key of the row to edit, shared by every instance. Only Get_Data reads it, once, during
     * construction, so changing it later does not affect a frame that is already open. If it is
     * still null, Get_Data binds the text "null" as the key.
     */
    protected static Integer SUB_CATEGORIA_ID = null;
    private JButton btn_get_ncm;
    private JButton jButton1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Each frame has its own combo, so a save reads the category chosen in that frame.
     */
    protected JComboBox<String> txt_categoria;
    private JTextField txt_descricao;
    /**
     * Shows the key that was loaded. The save binds this field's text, not SUB_CATEGORIA_ID, in
     * its where clause.
     */
    private JTextField txt_id;
    /**
     * Built in initComponents as a Class_Txt_Numeros with argument 8. The rest of the class uses
     * it only through the plain JTextField API.
     */
    private JTextField txt_ncm;

    /**
     * Creates new form Interface_Editar_SubCategoria_Sucata
     */
    public Interface_Editar_SubCategoria_Sucata() {
        initComponents();
        
        // The order matters. The combo must exist before Categorias fills it, and Get_Data picks
        // the stored category by scanning the combo's items, so running it before Categorias would
        // leave nothing to select.
        Categorias();
        
        Get_Data();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        txt_descricao = new JTextField();
        jLabel3 = new JLabel();
        txt_categoria = new JComboBox<>();
        jLabel4 = new JLabel();
        txt_id = new JTextField();
        jLabel5 = new JLabel();
        txt_ncm = new Class_Txt_Numeros(8);
        btn_get_ncm = new JButton();
        jButton1 = new JButton();

        setClosable(true);
        // Only the closing event is acted on; it reloads the category list through
        // formInternalFrameClosing.
        addInternalFrameListener(new InternalFrameListener() {
            public void internalFrameActivated(InternalFrameEvent evt) {
            }
            public void internalFrameClosed(InternalFrameEvent evt) {
            }
            public void internalFrameClosing(InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameDeactivated(InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(InternalFrameEvent evt) {
            }
            public void internalFrameIconified(InternalFrameEvent evt) {
            }
            public void internalFrameOpened(InternalFrameEvent evt) {
            }
        });

        jPanel1.setBackground(new java.awt.Color(252, 252, 252));

        jPanel2.setBorder(BorderFactory.createTitledBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1, true), "Cadastrar Categoria", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", Font.PLAIN, 12))); // NOI18N
        jPanel2.setOpaque(false);

        jLabel2.setFont(new java.awt.Font("Verdana", Font.PLAIN, 14)); // NOI18N
        jLabel2.setText("Descrição :*"); // NOI18N

        txt_descricao.setFont(new java.awt.Font("Verdana", Font.PLAIN, 14)); // NOI18N
        txt_descricao.setOpaque(false);
        // Selecting all text on focus lets typed text replace the old description instead of being
        // added to it.
        txt_descricao.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txt_descricaoFocusGained(evt);
            }
        });

        jLabel3.setFont(new java.awt.Font("Verdana", Font.PLAIN, 14)); // NOI18N
        jLabel3.setText("Categoria :*"); // NOI18N

        txt_categoria.setFont(new java.awt.Font("Verdana", Font.PLAIN, 14)); // NOI18N

        jLabel4.setFont(new java.awt.Font("Verdana", Font.PLAIN, 14)); // NOI18N
        jLabel4.setText("ID:"); // NOI18N

        // Locking the field keeps the loaded key from being changed before the save binds it.
        txt_id.setEditable(false);
        txt_id.setFont(new java.awt.Font("Verdana", Font.PLAIN, 14)); // NOI18N
        txt_id.setFocusable(false);
        txt_id.setOpaque(false);

        jLabel5.setFont(new java.awt.Font("Verdana", Font.PLAIN, 14)); // NOI18N
        jLabel5.setText("NCM:"); // NOI18N

        txt_ncm.setFont(new java.awt.Font("Verdana", Font.PLAIN, 14)); // NOI18N
        txt_ncm.setOpaque(false);
        // Same select-all behaviour as the description, so a new code overwrites the old one.
        txt_ncm.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txt_ncmFocusGained(evt);
            }
        });

        btn_get_ncm.setIcon(new ImageIcon(getClass().getResource("/imagens/lupa.png"))); // NOI18N
        btn_get_ncm.setContentAreaFilled(false);
        btn_get_ncm.setFocusable(false);
        btn_get_ncm.setHorizontalTextPosition(SwingConstants.CENTER);
        btn_get_ncm.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Opens the NCM lookup frame pointed at this form's NCM field.
        btn_get_ncm.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_get_ncmActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontally, the NCM field is fixed at 95 wide with a 27-wide lookup button beside it,
        // the category combo is fixed at 485 wide next to the ID, and the description spans the
        // full width.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel5)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(txt_ncm, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(btn_get_ncm, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(440, Short.MAX_VALUE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(txt_descricao, GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel2)
                                .addGap(0, 476, Short.MAX_VALUE))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addComponent(jLabel4)
                                        .addGap(0, 46, Short.MAX_VALUE))
                                    .addComponent(txt_id))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(txt_categoria, GroupLayout.PREFERRED_SIZE, 485, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel3))))
                        .addGap(5, 5, 5))))
        );
        // From top to bottom: the ID and category labels with their fields, then the description,
        // then the NCM row with the button held at 22 high.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(txt_categoria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel4)
                            .addComponent(jLabel3))
                        .addGap(3, 3, 3)
                        .addComponent(txt_id, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addGap(3, 3, 3)
                .addComponent(txt_descricao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel5)
                .addGap(3, 3, 3)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txt_ncm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btn_get_ncm, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        jButton1.setFont(new java.awt.Font("Verdana", Font.PLAIN, 12)); // NOI18N
        jButton1.setIcon(new ImageIcon(getClass().getResource("/imagens/salvar.png"))); // NOI18N
        jButton1.setText("Salvar"); // NOI18N
        jButton1.setBorder(null);
        jButton1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.setOpaque(false);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // The outer panel stacks the form panel above a 78 by 33 save button.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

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

        // Sizes the frame to the preferred sizes fixed in the groups above, such as the 485-wide
        // combo.
        pack();
    }

    private void txt_descricaoFocusGained(FocusEvent evt) {
        txt_descricao.selectAll();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // Both required checks run before any connection opens. A description that is blank after
        // trimming, or a combo with no selection (index -1, as when Categorias loaded no rows),
        // shows the required-fields message instead.
        if(!txt_descricao.getText().trim().isEmpty() && txt_categoria.getSelectedIndex()>-1){
            try (Connection conn = Class_Conexao.GetConnection()) {
                try (PreparedStatement Pstmt = conn.prepareStatement("update PECAS_SUBCATEGORIAS "
                        + "set PECA_CATEGORIA_ID=?, PECA_SUBCATEGORIA_DESCR=?, PECA_SUBCATEGORIA_NCM=? "
                        + "where PECA_SUBCATEGORIA_ID=?")) {
                    
                    // Position of the first '.' in the selected item. For an item "12. Motores" it
                    // is 2, so the substring below yields "12" and the key 12 is bound.
                    Integer index = String.valueOf(txt_categoria.getSelectedItem()).indexOf(".");
                
                    String ncm = txt_ncm.getText().trim();

                    // A blank NCM is stored as eight zeros rather than as an empty string.
                    if(ncm.isEmpty()){
                        ncm="00000000";
                    }

                    Pstmt.setInt(1, Integer.parseInt(String.valueOf(txt_categoria.getSelectedItem()).substring(0, index)) );
                    Pstmt.setString(2, txt_descricao.getText().trim());
                    Pstmt.setString(3, ncm );
                    // Bound as a string taken from the read-only ID field.
                    Pstmt.setString(4, txt_id.getText());

                    // The refresh, the message and dispose run only after this update returns
                    // without an exception.
                    Pstmt.executeUpdate();
                    // dispose() below fires no closing event, so the list is reloaded here.
                    Interface_Categorias_Sucatas.GetData();

                    JOptionPane.showMessageDialog(null, "Sub-Categoria alterada com sucesso!");

                    dispose();
                }
            }catch(SQLException | HeadlessException e){
                // On a database or dialog error the message shows the exception text and the frame
                // stays open with the entered values, so the user can try again.
                JOptionPane.showMessageDialog(null, e.toString());
            }
        }else{
            JOptionPane.showMessageDialog(null, "Os campos com * são obrigatórios!");
        }
    }

    /**
     * Runs when the user closes the frame with its close button, so the list is refreshed even
     * when nothing was saved.
     */
    private void formInternalFrameClosing(InternalFrameEvent evt) {
        Interface_Categorias_Sucatas.GetData();
    }

    private void txt_ncmFocusGained(FocusEvent evt) {
        txt_ncm.selectAll();
    }

    private void btn_get_ncmActionPerformed(ActionEvent evt) {
        try{
            // Hands this form's NCM field to the search frame through that class's static
            // Component field, and sets it before the frame is constructed.
            Interface_Busca_NCM.Component = txt_ncm;

            JInternalFrame view = new Interface_Busca_NCM();

            // The lookup frame goes onto the desktop held statically by
            // Interface_Categorias_Sucatas, not onto a container of this frame.
            Interface_Categorias_Sucatas.desktop.add(view);

            // This new Interface_Categorias_Sucatas only serves as the first argument of the
            // centering call; it is not added to the desktop here.
            JInternalFrame categorias = new Interface_Categorias_Sucatas();

            Class_Centralize_JInternalFrame.CentralizaInternalFrame(categorias, view);

            view.setFrameIcon( getFrameIcon() );

            view.setTitle("Buscar NCM");

            // Selecting can be vetoed, which raises the PropertyVetoException handled below.
            view.setSelected(true);

            view.setVisible(true);
        }catch(PropertyVetoException e){
            javax.swing.JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    /**
     * Clears the combo and refills it ordered by category description. Each item is the row's
     * first column, then ". ", then its second column; this is the format that the save and
     * Get_Data parse back. Because the clear happens before connecting, a failure shows the error
     * and leaves the combo empty or only partly filled.
     */
    private void Categorias(){
        try{
            
            txt_categoria.removeAllItems();
            
            try (Connection conn = Class_Conexao.GetConnection()) {
                try (PreparedStatement Pstmt = conn.prepareStatement("select * from PECAS_CATEGORIAS order by PECA_CATEGORIA_DESCR")){
                    try (ResultSet rs = Pstmt.executeQuery()) {
                        while(rs.next()){
                            txt_categoria.addItem(rs.getString(1)+". "+rs.getString(2));
                        }
                    }
                }
            }
            
        }catch(Exception e){
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    /**
     * Reads the row for SUB_CATEGORIA_ID. If no row matches, every field keeps its value from
     * initComponents, including an empty ID, and the combo keeps the selection Categorias left,
     * which is its first item.
     */
    private void Get_Data(){
        try{
            
            try (Connection conn = Class_Conexao.GetConnection()) {
                try (PreparedStatement Pstmt = conn.prepareStatement("select * from PECAS_SUBCATEGORIAS where PECA_SUBCATEGORIA_ID=?")) {
                    Pstmt.setString(1, String.valueOf(SUB_CATEGORIA_ID));
                    try (ResultSet rs = Pstmt.executeQuery()) {
                        if(rs.next()){
                            // The ID shown is the static key, not a column read from the row.
                            txt_id.setText( String.valueOf(SUB_CATEGORIA_ID) );
                            txt_descricao.setText( rs.getString("PECA_SUBCATEGORIA_DESCR") );
                            
                            // A null NCM in the row leaves the field empty, and a later save then
                            // writes eight zeros.
                            txt_ncm.setText( rs.getString("PECA_SUBCATEGORIA_NCM") );
                            
                            // Looks for the combo item whose key prefix equals the row's category.
                            // For example, with items "3. A" and "7. B" and a stored category of
                            // 7, index 1 is selected and the loop stops. If nothing matches, the
                            // earlier selection stays, and a later save writes that category back.
                            for(int i=0;i<txt_categoria.getItemCount();i++){
                                Integer index = txt_categoria.getItemAt(i).indexOf(".");
                                
                                if(Integer.parseInt( txt_categoria.getItemAt(i).substring(0, index) ) == rs.getInt("PECA_CATEGORIA_ID") ){
                                    txt_categoria.setSelectedIndex(i);
                                    break;
                                }
                            }

                        }
                    }
                }
            }
        }catch(Exception e){
            // Any failure, including a connection error or an item that cannot be parsed, is
            // reported in a dialog, and the form stays as far as it was filled.
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
}
