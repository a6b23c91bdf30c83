/*
 * Loads one product row, chosen by the static PRODUTO_ID, into a Swing internal frame for editing
 * and writes it back through Salvar. The constructor builds the widgets, fills the unit combo and
 * then runs Get_Info, so PRODUTO_ID has to hold the right key before the frame is created. Two
 * focus-lost handlers keep cost, sale price and margin in step. Leaving the sale price rewrites
 * the margin from the cost. Leaving the margin rewrites the sale price when the two differ by 0.02
 * or more. Saving checks the description and unit, calls Salvar, then disposes the frame and calls
 * Interface_TorleMex.Get_Produtos.
 */
package torlemex;

import banco_de_dados.Class_Conexao;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import plugins.Class_Dinheiro_Document;

/**
 * Internal frame that edits one product from TORLEMEX. Enter moves through the fields in
 * this order: código, barras, descrição, marca, modelo, unidade, custo, venda, lucro. Enter on
 * lucro saves.
 */
public class Interface_Editar_Produto extends JInternalFrame {
    
    /**
     * Product key read by Get_Info while the frame is being built and passed to
     * Class_Salva_Produtos.Update_Produtos on save. Because it is static, it must be assigned
     * before construction, and one value serves every open instance. If it is never set, the query
     * runs with 0.
     */
    public static Integer PRODUTO_ID = 0;
    
    /**
     * Construtor da classe
     */
    public Interface_Editar_Produto() {
        // Must come first: it creates every widget and assigns the static fields that the next
        // three calls use.
        initComponents();
        // The combo is filled before Get_Info so the stored unit's sigla can be selected. A
        // non-editable JComboBox ignores setSelectedItem for an item that is not in its list.
        Class_Seleciona_Combo_Box.ComboBoxUnidadeAdd(txt_produto_unidade);
        // Overwrites the defaults set in initComponents with the row for PRODUTO_ID. When no row
        // matches, those defaults stay.
        Get_Info();
        // Focus request at construction; formInternalFrameActivated repeats it whenever the frame
        // becomes active.
        txt_produto_descricao.grabFocus();
    }
    
    
    /**
     * Creates the components, routes each listener to a private handler below and lays out three
     * rows inside jPanel3. jPanel3 sits in desktop, which sits above the save button. It ends with
     * pack, which sizes the frame from the preferred sizes set here.
     */
    private void initComponents() {

        desktop = new JDesktopPane();
        jPanel3 = new JPanel();
        jLabel49 = new JLabel();
        txt_produto_codigo = new JTextField();
        jLabel32 = new JLabel();
        txt_produto_barras = new JTextField();
        jLabel33 = new JLabel();
        txt_produto_descricao = new JTextField();
        jLabel37 = new JLabel();
        txt_produto_marca = new JTextField();
        txt_produto_modelo = new JTextField();
        jLabel36 = new JLabel();
        jLabel52 = new JLabel();
        txt_produto_unidade_id = new JTextField();
        txt_produto_unidade = new JComboBox<>();
        jLabel44 = new JLabel();
        txt_produto_custo_unitario = new JTextField();
        jLabel45 = new JLabel();
        txt_produto_lucro = new JTextField();
        jLabel46 = new JLabel();
        txt_produto_val_venda = new JTextField();
        jLabel2 = new JLabel();
        rb_inativo = new JRadioButton();
        btn_salvar_produto = new JButton();

        setClosable(true);
        setForeground(Color.lightGray);
        setName("Financeiro"); // NOI18N
        
        // A VetoableChangeListener can veto selection. The veto is only printed and the frame is
        // left unselected.
        try {
            setSelected(true);
        } catch (PropertyVetoException e1) {
            e1.printStackTrace();}
        // Made visible before any child is added; the final size comes from pack at the end of
        // this method.
        setVisible(true);
        // Only closing and activation reach handlers; the other five callbacks are empty.
        addInternalFrameListener(new InternalFrameListener() {
            public void internalFrameOpened(InternalFrameEvent evt) {
            }
            public void internalFrameClosing(InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameClosed(InternalFrameEvent evt) {
            }
            public void internalFrameIconified(InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(InternalFrameEvent evt) {
            }
            public void internalFrameActivated(InternalFrameEvent evt) {
                formInternalFrameActivated(evt);
            }
            public void internalFrameDeactivated(InternalFrameEvent evt) {
            }
        });

        desktop.setBackground(new Color(252, 252, 252));

        // Rounded, 1-pixel grey line border with the section title in Verdana 12.
        jPanel3.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(153, 153, 153), 1, true),
            "Informações do Produto", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Verdana", 0, 12)));
        jPanel3.setOpaque(false);

        jLabel49.setFont(new Font("Verdana", 0, 13)); // NOI18N
        jLabel49.setText("Código:");

        txt_produto_codigo.setFont(new Font("Verdana", 0, 13)); // NOI18N
        txt_produto_codigo.setMinimumSize(new Dimension(113, 23));
        // Non-opaque fields, here and below, do not paint their own background, so the panel
        // behind them shows through.
        txt_produto_codigo.setOpaque(false);
        txt_produto_codigo.setPreferredSize(new Dimension(113, 23));
        // Every focus-gained handler selects the whole text, and every key handler reacts only to
        // Enter.
        txt_produto_codigo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txt_produto_codigoFocusGained(evt);
            }
        });
        txt_produto_codigo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txt_produto_codigoKeyPressed(evt);
            }
        });

        jLabel32.setFont(new Font("Verdana", 0, 13)); // NOI18N
        jLabel32.setText("Código de Barras:");

        txt_produto_barras.setFont(new Font("Verdana", 0, 13)); // NOI18N
        txt_produto_barras.setMinimumSize(new Dimension(192, 23));
        txt_produto_barras.setOpaque(false);
        txt_produto_barras.setPreferredSize(new Dimension(192, 23));
        // Barras also has a focus-lost check that colours its text by barcode validity.
        txt_produto_barras.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txt_produto_barrasFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                txt_produto_barrasFocusLost(evt);
            }
        });
        txt_produto_barras.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txt_produto_barrasKeyPressed(evt);
            }
        });

        jLabel33.setFont(new Font("Verdana", 0, 13)); // NOI18N
        jLabel33.setText("Descrição:");

        txt_produto_descricao.setFont(new Font("Verdana", 0, 13)); // NOI18N
        txt_produto_descricao.setMinimumSize(new Dimension(400, 23));
        txt_produto_descricao.setOpaque(false);
        txt_produto_descricao.setPreferredSize(new Dimension(400, 23));
        txt_produto_descricao.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txt_produto_descricaoFocusGained(evt);
            }
        });
        txt_produto_descricao.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txt_produto_descricaoKeyPressed(evt);
            }
        });

        jLabel37.setFont(new Font("Verdana", 0, 13)); // NOI18N
        jLabel37.setText("Marca:");

        txt_produto_marca.setFont(new Font("Verdana", 0, 13)); // NOI18N
        txt_produto_marca.setMinimumSize(new Dimension(500, 23));
        txt_produto_marca.setOpaque(false);
        txt_produto_marca.setPreferredSize(new Dimension(500, 23));
        txt_produto_marca.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txt_produto_marcaFocusGained(evt);
            }
        });
        txt_produto_marca.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txt_produto_marcaKeyPressed(evt);
            }
        });

        txt_produto_modelo.setFont(new Font("Verdana", 0, 13)); // NOI18N
        txt_produto_modelo.setMinimumSize(new Dimension(400, 23));
        txt_produto_modelo.setOpaque(false);
        txt_produto_modelo.setPreferredSize(new Dimension(400, 23));
        txt_produto_modelo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txt_produto_modeloFocusGained(evt);
            }
        });
        txt_produto_modelo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txt_produto_modeloKeyPressed(evt);
            }
        });

        jLabel36.setFont(new Font("Verdana", 0, 13)); // NOI18N
        jLabel36.setText("Modelo:");

        jLabel52.setFont(new Font("Verdana", 0, 13)); // NOI18N
        jLabel52.setText("Unid. Medida:");

        // Not focusable as well as not editable, so focus traversal skips it and the user never
        // gets a caret in it.
        txt_produto_unidade_id.setEditable(false);
        txt_produto_unidade_id.setFont(new Font("Verdana", 0, 13)); // NOI18N
        txt_produto_unidade_id.setFocusable(false);
        txt_produto_unidade_id.setMinimumSize(new Dimension(44, 23));
        txt_produto_unidade_id.setOpaque(false);
        txt_produto_unidade_id.setPreferredSize(new Dimension(44, 23));

        txt_produto_unidade.setFont(new Font("Verdana", 0, 13)); // NOI18N
        txt_produto_unidade.setMaximumSize(new Dimension(2147483647, 2147483647));
        txt_produto_unidade.setMinimumSize(new Dimension(60, 23));
        txt_produto_unidade.setOpaque(false);
        txt_produto_unidade.setPreferredSize(new Dimension(60, 23));
        // Each selection runs txt_produto_unidadeActionPerformed, which hands the selected text to
        // Class_Seleciona_Combo_Box.ComboBoxUnidade.
        txt_produto_unidade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txt_produto_unidadeActionPerformed(evt);
            }
        });
        txt_produto_unidade.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txt_produto_unidadeKeyPressed(evt);
            }
        });

        jLabel44.setFont(new Font("Verdana", 0, 13)); // NOI18N
        jLabel44.setText("Custo Unit. R$:");

        txt_produto_custo_unitario.setFont(new Font("Verdana", 0, 13)); // NOI18N
        txt_produto_custo_unitario.setHorizontalAlignment(SwingConstants.RIGHT);
        // This text goes into the field's default document, which the setDocument call below
        // replaces. What shows afterwards comes from the "0" written into the new
        // Class_Dinheiro_Document.
        txt_produto_custo_unitario.setText("0,00");
        txt_produto_custo_unitario.setMinimumSize(new Dimension(106, 23));
        txt_produto_custo_unitario.setOpaque(false);
        txt_produto_custo_unitario.setPreferredSize(new Dimension(106, 23));
        txt_produto_custo_unitario.setDocument(new Class_Dinheiro_Document());
        txt_produto_custo_unitario.setText("0");
        txt_produto_custo_unitario.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txt_produto_custo_unitarioFocusGained(evt);
            }
        });
        txt_produto_custo_unitario.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txt_produto_custo_unitarioKeyPressed(evt);
            }
        });

        jLabel45.setFont(new Font("Verdana", 0, 13)); // NOI18N
        jLabel45.setText("Lucro (%):");

        txt_produto_lucro.setFont(new Font("Verdana", 0, 13)); // NOI18N
        txt_produto_lucro.setHorizontalAlignment(SwingConstants.RIGHT);
        txt_produto_lucro.setText("0,00");
        txt_produto_lucro.setMinimumSize(new Dimension(106, 23));
        txt_produto_lucro.setOpaque(false);
        txt_produto_lucro.setPreferredSize(new Dimension(106, 23));
        // Same document swap as the cost field, so the "0,00" above is discarded.
        txt_produto_lucro.setDocument(new Class_Dinheiro_Document());
        txt_produto_lucro.setText("0");
        // Leaving lucro recomputes the sale price in txt_produto_lucroFocusLost.
        txt_produto_lucro.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txt_produto_lucroFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                txt_produto_lucroFocusLost(evt);
            }
        });
        txt_produto_lucro.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txt_produto_lucroKeyPressed(evt);
            }
        });

        jLabel46.setFont(new Font("Verdana", 0, 13)); // NOI18N
        jLabel46.setText("Val. Venda R$:");

        txt_produto_val_venda.setFont(new Font("Verdana", 0, 13)); // NOI18N
        txt_produto_val_venda.setHorizontalAlignment(SwingConstants.RIGHT);
        txt_produto_val_venda.setText("0,00");
        txt_produto_val_venda.setMinimumSize(new Dimension(106, 23));
        txt_produto_val_venda.setOpaque(false);
        txt_produto_val_venda.setPreferredSize(new Dimension(106, 23));
        // Same document swap as the cost field.
        txt_produto_val_venda.setDocument(new Class_Dinheiro_Document());
        txt_produto_val_venda.setText("0");
        // Leaving the sale price recomputes the margin in txt_produto_val_vendaFocusLost.
        txt_produto_val_venda.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txt_produto_val_vendaFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                txt_produto_val_vendaFocusLost(evt);
            }
        });
        txt_produto_val_venda.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txt_produto_val_vendaKeyPressed(evt);
            }
        });

        // Given no text here. It sits beside the barras label, and txt_produto_barrasFocusLost
        // clears it when a barcode passes the check; other classes can set it through the static
        // field.
        jLabel2.setFont(new Font("Verdana", 0, 13)); // NOI18N

        rb_inativo.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        rb_inativo.setText("Produto Inativo");
        rb_inativo.setOpaque(false);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Horizontal sizes of the three rows after a 5-pixel left gap, listed with the bottom row
        // first. The bottom row holds the unit id (44 px) and combo (53 px), then cost, sale price
        // and margin, 20 px apart. Next come marca and modelo at 325 px each. Last come código,
        // barras at 147 px and descrição, which stretches to fill, with rb_inativo 199 px after
        // the descrição label.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addGap(5, 5, 5)
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabel52)
                                .addGroup(jPanel3Layout.createSequentialGroup()
                                    .addComponent(txt_produto_unidade_id, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(txt_produto_unidade, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)))
                            .addGap(20, 20, 20)
                            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabel44)
                                .addComponent(txt_produto_custo_unitario, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGap(20, 20, 20)
                            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabel46)
                                .addComponent(txt_produto_val_venda, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGap(20, 20, 20)
                            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabel45)
                                .addComponent(txt_produto_lucro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabel37, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                                .addComponent(txt_produto_marca, GroupLayout.PREFERRED_SIZE, 325, GroupLayout.PREFERRED_SIZE))
                            .addGap(10, 10, 10)
                            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabel36)
                                .addComponent(txt_produto_modelo, GroupLayout.PREFERRED_SIZE, 325, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabel49)
                                .addComponent(txt_produto_codigo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGap(10, 10, 10)
                            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel3Layout.createSequentialGroup()
                                    .addComponent(jLabel32)
                                    .addGap(6, 6, 6)
                                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                                .addComponent(txt_produto_barras, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE))
                            .addGap(10, 10, 10)
                            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel3Layout.createSequentialGroup()
                                    .addComponent(jLabel33)
                                    .addGap(199, 199, 199)
                                    .addComponent(rb_inativo))
                                .addComponent(txt_produto_descricao, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))))
                    .addContainerGap())
        );
        // Vertical order, top to bottom: the código, barras and descrição labels with rb_inativo
        // level with them, then their fields; marca and modelo; then unit, cost, sale price and
        // margin. Each label sits 3 px above its field and rows are 10 px apart.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(rb_inativo, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                        .addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(jLabel32)
                                    .addComponent(jLabel49)
                                    .addComponent(jLabel33))
                                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                            .addGap(3, 3, 3)
                            .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(txt_produto_barras, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(txt_produto_codigo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(txt_produto_descricao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGap(10, 10, 10)))
                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addComponent(jLabel44)
                            .addGap(3, 3, 3)
                            .addComponent(txt_produto_custo_unitario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                                .addGroup(jPanel3Layout.createSequentialGroup()
                                    .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jLabel37)
                                        .addComponent(jLabel36))
                                    .addGap(3, 3, 3)
                                    .addComponent(txt_produto_marca, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addComponent(txt_produto_modelo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGap(10, 10, 10)
                            .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(Alignment.TRAILING, jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(jPanel3Layout.createSequentialGroup()
                                        .addComponent(jLabel52)
                                        .addGap(3, 3, 3)
                                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                                            .addComponent(txt_produto_unidade, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(txt_produto_unidade_id, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                    .addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                                        .addComponent(jLabel46)
                                        .addGap(3, 3, 3)
                                        .addComponent(txt_produto_val_venda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGroup(Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                                    .addComponent(jLabel45)
                                    .addGap(3, 3, 3)
                                    .addComponent(txt_produto_lucro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
                    .addGap(5, 5, 5))
        );

        // jPanel3 is the only child of desktop and sits on its default layer.
        desktop.setLayer(jPanel3, JLayeredPane.DEFAULT_LAYER);

        GroupLayout desktopLayout = new GroupLayout(desktop);
        desktop.setLayout(desktopLayout);
        desktopLayout.setHorizontalGroup(
            desktopLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        desktopLayout.setVerticalGroup(
            desktopLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(desktopLayout.createSequentialGroup()
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGap(5, 5, 5))
        );

        btn_salvar_produto.setFont(new Font("Verdana", 0, 12)); // NOI18N
        // The icon is looked up on the classpath. If /imagens/salvar.png is absent, getResource
        // returns null and the ImageIcon constructor throws, so the frame cannot be built.
        btn_salvar_produto.setIcon(new ImageIcon(getClass().getResource("/imagens/salvar.png"))); // NOI18N
        btn_salvar_produto.setText("Salvar");
        btn_salvar_produto.setBorder(null);
        btn_salvar_produto.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        btn_salvar_produto.setOpaque(false);
        btn_salvar_produto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_salvar_produtoActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // desktop spans the full width, and the save button keeps a fixed 84 px at the left
        // margin.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(desktop, Alignment.TRAILING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(btn_salvar_produto, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The button, 33 px high, sits one related gap below desktop with 3 px beneath it.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(desktop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(btn_salvar_produto, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                    .addGap(3, 3, 3))
        );

        // Must follow all the layout setup, since pack sizes the frame from the preferred sizes
        // those layouts report.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Empty, so closing is left to JInternalFrame's default close operation, which disposes the
     * frame.
     */
    private void formInternalFrameClosing(InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosing
    }//GEN-LAST:event_formInternalFrameClosing

    /**
     * evt is never read, which lets txt_produto_lucroKeyPressed call this handler with null.
     */
    private void btn_salvar_produtoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btn_salvar_produtoActionPerformed
        // Checks run in this order: description, then unit id, then the save. Only the first
        // missing item is reported. The unit id field is not editable, so it is filled only from
        // the database or by the combo's action.
        if (!txt_produto_descricao.getText().trim().isEmpty()) {
            if (!txt_produto_unidade_id.getText().trim().isEmpty()) {
                // Salvar's boolean alone picks the branch. On false the frame stays open with its
                // values so the user can try again.
                if (Salvar()) {
                    // The frame is disposed before the list is refreshed and before the
                    // confirmation appears.
                    dispose();
                    Interface_TorleMex.Get_Produtos();
                    // The text follows the runtime type: an Interface_Novo_Produto instance
                    // reports a new record and this class reports an update. A null parent centres
                    // the dialog on the screen rather than on the frame.
                    JOptionPane.showMessageDialog(null, this instanceof Interface_Novo_Produto ? "Produto cadastrado com sucesso!" : "Produto atualizado com sucesso!");
                } else {
                    JOptionPane.showMessageDialog(null, "Ocorreu um erro ao salvar o produto!");
                }
            } else {
                JOptionPane.showMessageDialog(null, "É necessário informar uma unidade de venda para o produto!");
            }
        } else {
            JOptionPane.showMessageDialog(null, "É necessário informar uma descrição para o produto!");
        }
    }//GEN-LAST:event_btn_salvar_produtoActionPerformed

    /**
     * Writes the form: here it updates PRODUTO_ID; Interface_Novo_Produto inserts instead.
     */
    protected boolean Salvar() {
        // Only the key is passed. The boolean result decides whether the save handler closes the
        // frame.
        return Class_Salva_Produtos.Update_Produtos(PRODUTO_ID);
    }

    private void formInternalFrameActivated(InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameActivated
        // Runs on every activation, so switching back to this frame puts focus on descrição even
        // if another field had it before.
        txt_produto_descricao.grabFocus();
    }//GEN-LAST:event_formInternalFrameActivated

    private void txt_produto_codigoFocusGained(FocusEvent evt) {//GEN-FIRST:event_txt_produto_codigoFocusGained
        // Selecting everything means a typed value replaces the old one instead of being inserted
        // into it; the other focus-gained handlers do the same for their fields.
        txt_produto_codigo.selectAll();
    }//GEN-LAST:event_txt_produto_codigoFocusGained

    private void txt_produto_codigoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txt_produto_codigoKeyPressed
        // Only Enter is handled; other keys fall through to normal editing.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txt_produto_barras.grabFocus();
        }
    }//GEN-LAST:event_txt_produto_codigoKeyPressed

    private void txt_produto_barrasFocusGained(FocusEvent evt) {//GEN-FIRST:event_txt_produto_barrasFocusGained
        txt_produto_barras.selectAll();
    }//GEN-LAST:event_txt_produto_barrasFocusGained

    private void txt_produto_barrasKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txt_produto_barrasKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txt_produto_descricao.grabFocus();
        }
    }//GEN-LAST:event_txt_produto_barrasKeyPressed

    private void txt_produto_descricaoFocusGained(FocusEvent evt) {//GEN-FIRST:event_txt_produto_descricaoFocusGained
        txt_produto_descricao.selectAll();
    }//GEN-LAST:event_txt_produto_descricaoFocusGained

    private void txt_produto_descricaoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txt_produto_descricaoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txt_produto_marca.grabFocus();
        }
    }//GEN-LAST:event_txt_produto_descricaoKeyPressed

    private void txt_produto_marcaFocusGained(FocusEvent evt) {//GEN-FIRST:event_txt_produto_marcaFocusGained
        txt_produto_marca.selectAll();
    }//GEN-LAST:event_txt_produto_marcaFocusGained

    private void txt_produto_modeloFocusGained(FocusEvent evt) {//GEN-FIRST:event_txt_produto_modeloFocusGained
        txt_produto_modelo.selectAll();
    }//GEN-LAST:event_txt_produto_modeloFocusGained

    private void txt_produto_unidadeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txt_produto_unidadeActionPerformed
        // String.valueOf turns a null selection into the text "null" before it reaches
        // Class_Seleciona_Combo_Box.ComboBoxUnidade, together with the unit id field.
        Class_Seleciona_Combo_Box.ComboBoxUnidade(txt_produto_unidade_id, String.valueOf(txt_produto_unidade.getSelectedItem()));
    }//GEN-LAST:event_txt_produto_unidadeActionPerformed

    private void txt_produto_custo_unitarioFocusGained(FocusEvent evt) {//GEN-FIRST:event_txt_produto_custo_unitarioFocusGained
        txt_produto_custo_unitario.selectAll();
    }//GEN-LAST:event_txt_produto_custo_unitarioFocusGained

    private void txt_produto_custo_unitarioKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txt_produto_custo_unitarioKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txt_produto_val_venda.grabFocus();
        }
    }//GEN-LAST:event_txt_produto_custo_unitarioKeyPressed

    private void txt_produto_lucroFocusGained(FocusEvent evt) {//GEN-FIRST:event_txt_produto_lucroFocusGained
        txt_produto_lucro.selectAll();
    }//GEN-LAST:event_txt_produto_lucroFocusGained

    /**
     * Recomputes the sale price as cost + margin × cost / 100 and overwrites the sale field only
     * when it differs from that by 0.02 or more. Each parse first drops '.' and then turns ','
     * into '.', so "1.234,56" reads as 1234.56. Nothing changes when the cost is 0 or less.
     */
    private void txt_produto_lucroFocusLost(FocusEvent evt) {//GEN-FIRST:event_txt_produto_lucroFocusLost
        if (Double.parseDouble(txt_produto_custo_unitario.getText().replace(".", "").replace(",", ".")) > 0) {
            // Stays 0.00 when the margin is 0 or less, so a zero margin with a positive cost
            // resets any sale price of 0.02 or more to zero.
            Double valor_venda = 0.00;
            if (Double.parseDouble(txt_produto_lucro.getText().replace(".", "").replace(",", ".")) > 0) {
                // Example: cost 10.00 and margin 25.00 give 10 + (25 × 10) / 100 = 12.50.
                valor_venda = Double.parseDouble(txt_produto_custo_unitario.getText().replace(".", "").replace(",", ".")) + ((Double.parseDouble(txt_produto_lucro.getText().replace(".", "").replace(",", ".")) * Double.parseDouble(txt_produto_custo_unitario.getText().replace(".", "").replace(",", "."))) / 100);
            }

            // The difference is rounded to two decimals with String.format, which follows the
            // default locale and may write a comma; the replace turns it into a dot so parseDouble
            // accepts it. Example: sale 12.51 against a computed 12.50 gives 0.01.
            Double diferenca = Double.parseDouble(String.format("%.02f", (Double.parseDouble(txt_produto_val_venda.getText().replace(".", "").replace(",", ".")) - valor_venda)).replace(",", "."));

            // The band keeps a typed sale price that a two-decimal margin can only approximate.
            // With cost 3.00 and margin 233.33, the computed price is 9.9999, so a sale of 10.00
            // differs by 0.0001 and stays. A sale of 13.00 against 12.50 differs by 0.50 and is
            // replaced.
            if ((diferenca >= 0.02) || (diferenca <= -0.02)) {
                // A fresh, empty document makes the following setText replace the value instead of
                // adding to what the old document held.
                txt_produto_val_venda.setDocument(new Class_Dinheiro_Document());
                // String.format gives "12.50" or "12,50" depending on the locale, and removing
                // every non-digit leaves "1250" either way. This digit-only form is what
                // Class_Dinheiro_Document receives throughout the class.
                txt_produto_val_venda.setText(String.format("%.02f", valor_venda).replaceAll("[^0-9]", ""));
            }
        }
    }//GEN-LAST:event_txt_produto_lucroFocusLost

    private void txt_produto_lucroKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txt_produto_lucroKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Focus is still in lucro, so txt_produto_lucroFocusLost has not run for the margin
            // just typed when this save starts.
            btn_salvar_produtoActionPerformed(null);
        }
    }//GEN-LAST:event_txt_produto_lucroKeyPressed

    private void txt_produto_val_vendaFocusGained(FocusEvent evt) {//GEN-FIRST:event_txt_produto_val_vendaFocusGained
        txt_produto_val_venda.selectAll();
    }//GEN-LAST:event_txt_produto_val_vendaFocusGained

    /**
     * Recomputes the margin percentage from the sale price and cost and always rewrites lucro,
     * choosing among three cases by the parsed cost and sale price.
     */
    private void txt_produto_val_vendaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txt_produto_val_vendaFocusLost
        if (Double.parseDouble(txt_produto_custo_unitario.getText().replace(".", "").replace(",", ".")) > 0) {
            // Stays 0 when the sale price is 0 or not above the cost, so a sale at or below cost
            // shows a zero margin, never a negative one.
            Double margem = 0.00;
            if (Double.parseDouble(txt_produto_val_venda.getText().replace(".", "").replace(",", ".")) > 0) {
                Double diferenca = Double.parseDouble(txt_produto_val_venda.getText().replace(".", "").replace(",", ".")) - Double.parseDouble(txt_produto_custo_unitario.getText().replace(".", "").replace(",", "."));
                if (diferenca > 0) {
                    // Example: cost 10.00 and sale 12.50 give (2.50 / 10.00) × 100 = 25.00,
                    // written below as "2500".
                    margem = (diferenca / Double.parseDouble(txt_produto_custo_unitario.getText().replace(".", "").replace(",", "."))) * 100;
                }
            }
            // A fresh document so the new margin replaces the old text rather than adding to it.
            txt_produto_lucro.setDocument(new Class_Dinheiro_Document());
            txt_produto_lucro.setText(String.format("%.02f", margem).replaceAll("[^0-9]", ""));
        } else if (Double.parseDouble(txt_produto_val_venda.getText().replace(".", "").replace(",", ".")) > 0) {
            txt_produto_lucro.setDocument(new Class_Dinheiro_Document());
            txt_produto_lucro.setText(String.format("%.02f", 100.00).replaceAll("[^0-9]", ""));
        } else {
            // With neither a positive cost nor a positive sale price, the margin becomes 0.00,
            // written as "000".
            txt_produto_lucro.setDocument(new Class_Dinheiro_Document());
            txt_produto_lucro.setText(String.format("%.02f", 0.00).replaceAll("[^0-9]", ""));
        }
    }//GEN-LAST:event_txt_produto_val_vendaFocusLost

    private void txt_produto_val_vendaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txt_produto_val_vendaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Moving focus here first fires txt_produto_val_vendaFocusLost, so lucro already holds
            // the recomputed margin when it gains focus and selects its text.
            txt_produto_lucro.grabFocus();
        }
    }//GEN-LAST:event_txt_produto_val_vendaKeyPressed

    /**
     * Colours the barcode text by validity. An empty field is left untouched, including the colour
     * it already had. Get_Info also calls this with a null event, which is never read.
     */
    private void txt_produto_barrasFocusLost(FocusEvent evt) {//GEN-FIRST:event_txt_produto_barrasFocusLost
        if (!txt_produto_barras.getText().trim().isEmpty()) {
            try {
                // "\\s+." removes each run of whitespace together with the one character after it,
                // so "789 123" becomes "78923". Only a result made entirely of digits goes on to
                // Class_Verifica_Bar_Code.Bar_Code; anything else turns red.
                if (txt_produto_barras.getText().trim().replaceAll("\\s+.", "").matches("^[0-9]*$")) {
                    // The argument 2 is passed as it stands. Only a true result clears jLabel2 and
                    // turns the text green (#339900); false turns it red.
                    if (Class_Verifica_Bar_Code.Bar_Code(2, txt_produto_barras.getText().trim().replaceAll("\\s+.", ""))) {
                        jLabel2.setText("");
                        txt_produto_barras.setForeground(Color.decode("#339900"));
                    } else {
                        txt_produto_barras.setForeground(Color.RED);
                    }
                } else {
                    txt_produto_barras.setForeground(Color.RED);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }//GEN-LAST:event_txt_produto_barrasFocusLost

    private void txt_produto_marcaKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txt_produto_marcaKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txt_produto_modelo.grabFocus();
        }
    }//GEN-LAST:event_txt_produto_marcaKeyPressed

    private void txt_produto_modeloKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txt_produto_modeloKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            txt_produto_unidade.grabFocus();
        }
    }//GEN-LAST:event_txt_produto_modeloKeyPressed

    private void txt_produto_unidadeKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txt_produto_unidadeKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // The key listener is on the combo itself, so Enter reaches it whether or not the
            // popup list is open.
            txt_produto_custo_unitario.grabFocus();
        }
    }//GEN-LAST:event_txt_produto_unidadeKeyPressed

    /**
     * Carrega as informações do produto
     */
    private void Get_Info() {
        // Reads one product together with its unit sigla. The left join keeps the product row even
        // when EST_PROD_UND matches no unit, leaving PRODUTO_UN_SIGLA null. Try-with-resources
        // closes the result set, statement and connection in reverse order whether or not a step
        // fails.
        try (Connection conn = Class_Conexao.GetConnection();
                PreparedStatement Pstmt = conn.prepareStatement("select * from TORLEMEX"
                        + " left join PRODUTOS_UNIDADES on TORLEMEX.EST_PROD_UND = PRODUTOS_UNIDADES.PRODUTO_UN_ID"
                        + " where EST_PROD_ID='" + PRODUTO_ID + "'");
                ResultSet rs = Pstmt.executeQuery()) {
            // Only the first matching row is read. With no match, every field keeps the value set
            // in initComponents.
            if (rs.next()) {
                txt_produto_codigo.setText(rs.getString("EST_PROD_CODIGO"));
                txt_produto_barras.setText(rs.getString("EST_PROD_COD_BARRAS"));
                // Applies the barcode colour check to the loaded code. A null column clears the
                // field, and the check then does nothing.
                txt_produto_barrasFocusLost(null);
                txt_produto_descricao.setText(rs.getString("EST_PROD_DESCR"));
                txt_produto_marca.setText(rs.getString("EST_PROD_MARCA"));
                txt_produto_modelo.setText(rs.getString("EST_PROD_MODELO"));
                // The unit key comes from the product table rather than the joined one, so it is
                // filled even when no unit matches.
                txt_produto_unidade_id.setText(rs.getString("EST_PROD_UND"));
                // A change of selection fires the combo's action handler, which again passes the
                // id field and the sigla to Class_Seleciona_Combo_Box.ComboBoxUnidade.
                txt_produto_unidade.setSelectedItem(rs.getString("PRODUTO_UN_SIGLA"));
                // The three money fields get fresh, empty documents before the stored values are
                // written, so the "0" placed there at construction is not combined with them.
                txt_produto_custo_unitario.setDocument(new Class_Dinheiro_Document());
                txt_produto_val_venda.setDocument(new Class_Dinheiro_Document());
                txt_produto_lucro.setDocument(new Class_Dinheiro_Document());
                // Same digit-only form as the focus-lost handlers: a stored 12.5 is written as
                // "1250". A SQL NULL reads as 0 through getDouble and becomes "000".
                txt_produto_custo_unitario.setText(String.format("%.02f", rs.getDouble("EST_PROD_VAL_UNI")).replaceAll("[^0-9]", ""));
                txt_produto_val_venda.setText(String.format("%.02f", rs.getDouble("EST_PROD_VAL_VENDA")).replaceAll("[^0-9]", ""));
                txt_produto_lucro.setText(String.format("%.02f", rs.getDouble("EST_PROD_LUCRO")).replaceAll("[^0-9]", ""));
                // Any value other than "N" leaves rb_inativo unselected. A null value makes equals
                // throw, which the catch below reports after the earlier fields are already
                // filled.
                if (rs.getString("EST_PROD_ATIVO").equals("N")) {
                    rb_inativo.setSelected(true);
                }
            }
        } catch (Exception e) {
            // Any failure, from the connection through column access, is printed and shown as a
            // dialog with the exception text; the frame still opens with what was filled so far.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }

    /**
     * The widgets are static so other classes in torlemex can read them without a reference
     * to the frame. Each new instance replaces them, so only the most recently built frame's
     * fields are reachable this way.
     */
    protected static JButton btn_salvar_produto;
    /**
     * Static like the widgets, but private, so only this class reaches it.
     */
    private static JDesktopPane desktop;
    /**
     * Status label next to the barras label. It is cleared when a barcode passes the check and has
     * no other writer in this class.
     */
    protected static JLabel jLabel2;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel36;
    private JLabel jLabel37;
    private JLabel jLabel44;
    private JLabel jLabel45;
    private JLabel jLabel46;
    private JLabel jLabel49;
    private JLabel jLabel52;
    private JPanel jPanel3;
    /**
     * Selected by Get_Info when EST_PROD_ATIVO is "N"; nothing in this class reads it back.
     */
    protected static JRadioButton rb_inativo;
    protected static JTextField txt_produto_barras;
    protected static JTextField txt_produto_codigo;
    protected static JTextField txt_produto_custo_unitario;
    protected static JTextField txt_produto_descricao;
    protected static JTextField txt_produto_lucro;
    protected static JTextField txt_produto_marca;
    protected static JTextField txt_produto_modelo;
    /**
     * Declared raw but assigned a JComboBox<> in initComponents. Its items come from
     * Class_Seleciona_Combo_Box.ComboBoxUnidadeAdd.
     */
    protected static JComboBox txt_produto_unidade;
    /**
     * Holds the unit key as text. The save handler refuses to save while it is blank.
     */
    protected static JTextField txt_produto_unidade_id;
    /**
     * Written by Get_Info and by txt_produto_lucroFocusLost, and read to compute the margin in
     * txt_produto_val_vendaFocusLost.
     */
    protected static JTextField txt_produto_val_venda;
}
