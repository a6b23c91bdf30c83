/*
 * Swing internal frame that shows one eyeglass prescription for editing. It holds client code,
 * name and CPF, status, entry and closing dates, frame-type boxes, a four-row lens table,
 * measurement fields, treatments and notes. Its widgets are protected static fields, so any class
 * in the package can reach them, and each new instance replaces what those fields point to. Saving
 * validates treatments and the client name, calls Class_Edita_Receita.Update_Receita with the
 * chosen status, disposes the frame and reloads the list on Interface_Pelbelia. Enter in the name
 * field opens a client search frame inside this frame; Escape closes it and returns focus to
 * tabela_cliente.
 */
package pelbelia;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.border.EmptyBorder;

import plugins.Class_CPF_Document;

/**
 * As a JInternalFrame it appears only once a caller adds it to a JDesktopPane; the constructor has
 * already made it visible and asked for it to be selected.
 */
public class Interface_Visualizar_Receita extends javax.swing.JInternalFrame {

    /**
     * One value shared by every instance and by any class that can see it, set to 0 when the class
     * loads; nothing in this class resets it when a frame opens or closes.
     */
    public static Integer RECEITA_ID = 0;

    /**
     * The order matters: initComponents creates every widget the later calls touch. Moving any of
     * them above it would touch null fields on the first instance, or the previous frame's widgets
     * on later ones. setDocument installs a Class_CPF_Document once the field exists, so every
     * later edit to the CPF text goes through that document.
     */
    public Interface_Visualizar_Receita() {
        initComponents();
        editaTabela();
        toolTipButton();
        txt_cpf_cliente.setDocument(new Class_CPF_Document());
        txt_nome_cliente.grabFocus();
        // Both date choosers are disabled, so the user cannot change them here. txt_data keeps the
        // construction-time date set in initComponents, while txt_data_fechado is never given a
        // date here and starts empty.
        txt_data.setEnabled(false);
        txt_data_fechado.setEnabled(false);
    }

    /**
     * Builds the whole widget tree. The client panel and the prescription panel are stacked inside
     * jPanel2, which sits in a JDesktopPane filling the content pane. That same desktop pane later
     * receives the client search frame opened from the name field.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The two groups make their check boxes act like radio buttons: buttonGroup1 for frame
        // type, buttonGroup2 for status. Once a box in a group is ticked, clicking it again does
        // not untick it, so from the UI a group cannot go back to having none ticked.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        desktop = new javax.swing.JDesktopPane();
        jPanel2 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        cb_metal = new javax.swing.JCheckBox();
        jLabel8 = new javax.swing.JLabel();
        cb_zilo = new javax.swing.JCheckBox();
        cb_nylon = new javax.swing.JCheckBox();
        cb_parafuso = new javax.swing.JCheckBox();
        cb_outros = new javax.swing.JCheckBox();
        cb_fiodeaco = new javax.swing.JCheckBox();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabela_receita = new javax.swing.JTable();
        btn_salvar_receita = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        txt_data = new com.toedter.calendar.JDateChooser();
        jPanel1 = new javax.swing.JPanel();
        txt_ponte = new app.bolivia.swing.JCTextField();
        Ponte = new javax.swing.JLabel();
        txt_vertical = new app.bolivia.swing.JCTextField();
        Vertical = new javax.swing.JLabel();
        txt_horizontal = new app.bolivia.swing.JCTextField();
        Horizontal = new javax.swing.JLabel();
        txt_marior = new app.bolivia.swing.JCTextField();
        Marior = new javax.swing.JLabel();
        txt_ta = new app.bolivia.swing.JCTextField();
        TA4 = new javax.swing.JLabel();
        txt_tipo_lente = new app.bolivia.swing.JCTextField();
        tipoLente1 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        cb_anti_reflexo = new javax.swing.JCheckBox();
        txt_tratamento_anti_reflexo = new app.bolivia.swing.JCTextField();
        AntiReflexo = new javax.swing.JLabel();
        cb_tratamento_outros = new javax.swing.JCheckBox();
        txt_tratamento_outros = new app.bolivia.swing.JCTextField();
        TA2 = new javax.swing.JLabel();
        cb_anti_risco = new javax.swing.JCheckBox();
        jPanel6 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txt_obs = new javax.swing.JTextArea();
        cb_aberto = new javax.swing.JCheckBox();
        cb_fechado = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();
        txt_data_fechado = new com.toedter.calendar.JDateChooser();
        jLabel7 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        txt_codigo_cliente = new app.bolivia.swing.JCTextField();
        txt_nome_cliente = new app.bolivia.swing.JCTextField();
        nome = new javax.swing.JLabel();
        txt_cpf_cliente = new app.bolivia.swing.JCTextField();
        cpf = new javax.swing.JLabel();
        cpf1 = new javax.swing.JLabel();

        // The user can close, minimise, maximise and resize the frame. setName sets only the
        // component name, not the title bar text, which is never set here.
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setName("Financeiro"); // NOI18N
        // Selection is requested before the frame belongs to any desktop. A veto only prints the
        // stack trace, and construction carries on.
        try {
            setSelected(true);
        } catch (java.beans.PropertyVetoException e1) {
            e1.printStackTrace();
        }
        // Because setVisible runs here, the frame is visible as soon as it is constructed; the
        // caller only has to add it to a desktop pane.
        setVisible(true);

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));

        jPanel5.setBackground(new java.awt.Color(255, 255, 255));
        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)), "Dados da Receita", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 14))); // NOI18N
        // AbsoluteLayout places each child at the x, y, width and height given in its
        // AbsoluteConstraints, where -1 means the child's preferred size. Moving a widget means
        // editing those numbers, and nothing reflows when the frame is resized.
        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        cb_metal.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup1.add(cb_metal);
        cb_metal.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        cb_metal.setText("Metal");
        // On screen the frame-type boxes run left to right as Zilo (x 190), Metal (250), Nylon
        // (330), Parafuso (410), Fio de Aço (520) and Outros (640), which is not the order they
        // are created in.
        jPanel5.add(cb_metal, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 90, -1, 30));

        jLabel8.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        jLabel8.setText("Tipo de Armação :");
        jPanel5.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, -1, 30));

        cb_zilo.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup1.add(cb_zilo);
        cb_zilo.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        cb_zilo.setText("Zilo");
        cb_zilo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_ziloActionPerformed(evt);
            }
        });
        jPanel5.add(cb_zilo, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 90, -1, 30));

        cb_nylon.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup1.add(cb_nylon);
        cb_nylon.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        cb_nylon.setText("Nylon");
        jPanel5.add(cb_nylon, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 90, -1, 30));

        cb_parafuso.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup1.add(cb_parafuso);
        cb_parafuso.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        cb_parafuso.setText("Parafuso");
        cb_parafuso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_parafusoActionPerformed(evt);
            }
        });
        jPanel5.add(cb_parafuso, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 90, -1, 30));

        cb_outros.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup1.add(cb_outros);
        cb_outros.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        cb_outros.setText("Outros");
        jPanel5.add(cb_outros, new org.netbeans.lib.awtextra.AbsoluteConstraints(640, 90, -1, 30));

        cb_fiodeaco.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup1.add(cb_fiodeaco);
        cb_fiodeaco.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        cb_fiodeaco.setText("Fio de Aço");
        cb_fiodeaco.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cb_fiodeacoActionPerformed(evt);
            }
        });
        jPanel5.add(cb_fiodeaco, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 90, -1, 30));

        tabela_receita.setFont(new java.awt.Font("Verdana", 0, 12)); // NOI18N
        // Four fixed rows, one per eye and distance, with the row label in column 0 and five value
        // columns. Unedited cells are not uniform: column 1 starts as an empty string in every
        // row, and the PERTO O.D cylinder cell is also an empty string. All other value cells
        // start as null, so code reading the model must handle both.
        tabela_receita.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {"LONGE O.D", "", null, null, null, null},
                {"LONGE O.E", "", null, null, null, null},
                {"PERTO O.D", "", "", null, null, null},
                {"PERTO O.E", "", null, null, null, null}
            },
            new String [] {
                "", "Esférico", "Cilíndrico", "Eixo", "DP/DNP", "Altura"
            }
        ) {
            // Editability depends only on the column. Column 0 holds the fixed row labels and is
            // read-only; columns 1 to 5 are editable in every row.
            boolean[] canEdit = new boolean [] {
                false, true, true, true, true, true
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tabela_receita.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        tabela_receita.setRowHeight(17);
        tabela_receita.setRowMargin(0);
        tabela_receita.setSelectionBackground(new java.awt.Color(51, 204, 255));
        tabela_receita.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tabela_receita.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                tabela_receitaFocusLost(evt);
            }
        });
        jScrollPane1.setViewportView(tabela_receita);

        // The table spans the full 760-pixel panel width at y 120, directly under the frame-type
        // row at y 90.
        jPanel5.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 120, 760, 100));

        btn_salvar_receita.setBackground(new java.awt.Color(255, 255, 255));
        btn_salvar_receita.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        // Both button icons load from /imagens on the classpath. If a file is missing, getResource
        // returns null and the ImageIcon constructor throws, so the frame cannot be built.
        btn_salvar_receita.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/btnSalvar1.png"))); // NOI18N
        // With the content area unfilled, the button shows only its icon; the rollover icon
        // replaces it while the pointer is over the button.
        btn_salvar_receita.setContentAreaFilled(false);
        btn_salvar_receita.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btn_salvar_receita.setOpaque(true);
        btn_salvar_receita.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/btnSalvar2.png"))); // NOI18N
        btn_salvar_receita.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btn_salvar_receitaActionPerformed(evt);
            }
        });
        jPanel5.add(btn_salvar_receita, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 520, 60, 50));

        jLabel6.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        jLabel6.setText("Data de Entrada :");
        jPanel5.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, 40));

        // The entry date defaults to the moment of construction. The constructor then disables the
        // chooser, so the user cannot change this value.
        txt_data.setDate(new java.util.Date());
        txt_data.setBackground(new java.awt.Color(34, 102, 145));
        txt_data.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        txt_data.setOpaque(false);
        jPanel5.add(txt_data, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 60, 180, 30));

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)), "Orientações", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 14))); // NOI18N
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Every JCTextField here follows the same pattern: transparent, borderless, white text,
        // drawn over a JLabel whose icon serves as the field's background. The field is added
        // before its label and 10 pixels to its right. Swing paints earlier-added children on top,
        // so swapping the two adds would hide the field behind the image.
        txt_ponte.setBackground(new java.awt.Color(34, 102, 145));
        txt_ponte.setBorder(null);
        txt_ponte.setForeground(new java.awt.Color(255, 255, 255));
        txt_ponte.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        txt_ponte.setOpaque(false);
        txt_ponte.setPhColor(new java.awt.Color(255, 255, 255));
        txt_ponte.setPlaceholder("Ponte");
        txt_ponte.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txt_ponteActionPerformed(evt);
            }
        });
        txt_ponte.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txt_ponteKeyReleased(evt);
            }
        });
        jPanel1.add(txt_ponte, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, 30));

        Ponte.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/campoTexto35px.png"))); // NOI18N
        jPanel1.add(Ponte, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        txt_vertical.setBackground(new java.awt.Color(34, 102, 145));
        txt_vertical.setBorder(null);
        txt_vertical.setForeground(new java.awt.Color(255, 255, 255));
        txt_vertical.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        txt_vertical.setOpaque(false);
        txt_vertical.setPhColor(new java.awt.Color(255, 255, 255));
        txt_vertical.setPlaceholder("Vertical");
        txt_vertical.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txt_verticalActionPerformed(evt);
            }
        });
        txt_vertical.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txt_verticalKeyReleased(evt);
            }
        });
        jPanel1.add(txt_vertical, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 20, -1, 30));

        Vertical.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/campoTexto35px.png"))); // NOI18N
        jPanel1.add(Vertical, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 20, -1, -1));

        txt_horizontal.setBackground(new java.awt.Color(34, 102, 145));
        txt_horizontal.setBorder(null);
        txt_horizontal.setForeground(new java.awt.Color(255, 255, 255));
        txt_horizontal.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        txt_horizontal.setOpaque(false);
        txt_horizontal.setPhColor(new java.awt.Color(255, 255, 255));
        txt_horizontal.setPlaceholder("Horizontal");
        txt_horizontal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txt_horizontalActionPerformed(evt);
            }
        });
        txt_horizontal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txt_horizontalKeyReleased(evt);
            }
        });
        jPanel1.add(txt_horizontal, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 20, -1, 30));

        Horizontal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/campoTexto35px.png"))); // NOI18N
        jPanel1.add(Horizontal, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 20, -1, -1));

        txt_marior.setBackground(new java.awt.Color(34, 102, 145));
        txt_marior.setBorder(null);
        txt_marior.setForeground(new java.awt.Color(255, 255, 255));
        txt_marior.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        txt_marior.setOpaque(false);
        txt_marior.setPhColor(new java.awt.Color(255, 255, 255));
        txt_marior.setPlaceholder("Marior");
        txt_marior.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txt_mariorActionPerformed(evt);
            }
        });
        txt_marior.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txt_mariorKeyReleased(evt);
            }
        });
        jPanel1.add(txt_marior, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, -1, 30));

        Marior.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/campoTexto35px.png"))); // NOI18N
        jPanel1.add(Marior, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 60, -1, -1));

        txt_ta.setBackground(new java.awt.Color(34, 102, 145));
        txt_ta.setBorder(null);
        txt_ta.setForeground(new java.awt.Color(255, 255, 255));
        txt_ta.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        txt_ta.setOpaque(false);
        txt_ta.setPhColor(new java.awt.Color(255, 255, 255));
        txt_ta.setPlaceholder("TA");
        txt_ta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txt_taActionPerformed(evt);
            }
        });
        txt_ta.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txt_taKeyReleased(evt);
            }
        });
        jPanel1.add(txt_ta, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 60, -1, 30));

        TA4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/campoTexto35px.png"))); // NOI18N
        jPanel1.add(TA4, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 60, -1, -1));

        txt_tipo_lente.setBackground(new java.awt.Color(34, 102, 145));
        txt_tipo_lente.setBorder(null);
        txt_tipo_lente.setForeground(new java.awt.Color(255, 255, 255));
        txt_tipo_lente.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        txt_tipo_lente.setOpaque(false);
        txt_tipo_lente.setPhColor(new java.awt.Color(255, 255, 255));
        txt_tipo_lente.setPlaceholder("Tipo de Lente");
        txt_tipo_lente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txt_tipo_lenteActionPerformed(evt);
            }
        });
        txt_tipo_lente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txt_tipo_lenteKeyReleased(evt);
            }
        });
        // Only the lens-type field gets a fixed width, 220 pixels, to fill the slot at x 520; the
        // other measurement fields keep their preferred width.
        jPanel1.add(txt_tipo_lente, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 60, 220, -1));

        tipoLente1.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        tipoLente1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/campoTexto35px.png"))); // NOI18N
        jPanel1.add(tipoLente1, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 60, -1, -1));

        jPanel5.add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 220, 760, 110));

        jPanel3.setBackground(new java.awt.Color(255, 255, 255));
        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)), "Tratamentos", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 14))); // NOI18N
        jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The treatment boxes are not grouped, so any combination can be ticked. Ticking
        // Anti-Reflexo or Outros makes the matching text field required when saving.
        cb_anti_reflexo.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        cb_anti_reflexo.setText("Anti-Reflexo:");
        cb_anti_reflexo.setOpaque(false);
        jPanel3.add(cb_anti_reflexo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 40));

        txt_tratamento_anti_reflexo.setBackground(new java.awt.Color(34, 102, 145));
        txt_tratamento_anti_reflexo.setBorder(null);
        txt_tratamento_anti_reflexo.setForeground(new java.awt.Color(255, 255, 255));
        txt_tratamento_anti_reflexo.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        txt_tratamento_anti_reflexo.setOpaque(false);
        txt_tratamento_anti_reflexo.setPhColor(new java.awt.Color(255, 255, 255));
        txt_tratamento_anti_reflexo.setPlaceholder("Número");
        txt_tratamento_anti_reflexo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txt_tratamento_anti_reflexoActionPerformed(evt);
            }
        });
        txt_tratamento_anti_reflexo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txt_tratamento_anti_reflexoKeyReleased(evt);
            }
        });
        // The anti-reflexo number field is 90 pixels wide, sitting 10 pixels into its 150-pixel
        // background label.
        jPanel3.add(txt_tratamento_anti_reflexo, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 20, 90, 30));

        AntiReflexo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/campoTexto143x35px.png"))); // NOI18N
        jPanel3.add(AntiReflexo, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 20, 150, -1));

        cb_tratamento_outros.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        cb_tratamento_outros.setText("Outros :");
        cb_tratamento_outros.setOpaque(false);
        jPanel3.add(cb_tratamento_outros, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 20, 100, 40));

        txt_tratamento_outros.setBackground(new java.awt.Color(34, 102, 145));
        txt_tratamento_outros.setBorder(null);
        txt_tratamento_outros.setForeground(new java.awt.Color(255, 255, 255));
        txt_tratamento_outros.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        txt_tratamento_outros.setOpaque(false);
        txt_tratamento_outros.setPhColor(new java.awt.Color(255, 255, 255));
        txt_tratamento_outros.setPlaceholder("Outros");
        txt_tratamento_outros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txt_tratamento_outrosActionPerformed(evt);
            }
        });
        txt_tratamento_outros.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txt_tratamento_outrosKeyReleased(evt);
            }
        });
        jPanel3.add(txt_tratamento_outros, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 20, 120, -1));

        TA2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/campoTexto143x35px.png"))); // NOI18N
        jPanel3.add(TA2, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 20, -1, -1));

        cb_anti_risco.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        cb_anti_risco.setText("Anti-Risco");
        cb_anti_risco.setOpaque(false);
        jPanel3.add(cb_anti_risco, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, -1, 40));

        jPanel5.add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 330, 760, 90));

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)), "Observações", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 14))); // NOI18N
        jPanel6.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // 20 columns by 5 rows only sets the notes area's preferred size. The scroll pane around
        // it is fixed at 740 by 70 pixels, so longer notes scroll.
        txt_obs.setColumns(20);
        txt_obs.setFont(new java.awt.Font("Verdana", 0, 12)); // NOI18N
        txt_obs.setRows(5);
        jScrollPane2.setViewportView(txt_obs);

        jPanel6.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 740, 70));

        jPanel5.add(jPanel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 420, 760, 100));

        cb_aberto.setBackground(new java.awt.Color(255, 255, 255));
        // Aberto and Fechado share buttonGroup2, so at most one is ticked, and the save handler
        // reads them as the status override.
        buttonGroup2.add(cb_aberto);
        cb_aberto.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        cb_aberto.setText("Aberto");
        jPanel5.add(cb_aberto, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 20, -1, -1));

        cb_fechado.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup2.add(cb_fechado);
        cb_fechado.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        cb_fechado.setText("Fechado");
        jPanel5.add(cb_fechado, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 20, -1, -1));

        jLabel1.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        jLabel1.setText("Status :");
        jPanel5.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, 30));

        txt_data.setDate(new java.util.Date());
        // No date is set on the closing-date chooser, so it starts empty; the constructor then
        // disables it.
        txt_data_fechado.setBackground(new java.awt.Color(34, 102, 145));
        txt_data_fechado.setFont(new java.awt.Font("Verdana", 0, 16)); // NOI18N
        txt_data_fechado.setOpaque(false);
        jPanel5.add(txt_data_fechado, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 60, 180, 30));

        jLabel7.setFont(new java.awt.Font("Verdana", 0, 18)); // NOI18N
        jLabel7.setText("Data de Fechamento :");
        jPanel5.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 50, -1, 40));

        jPanel4.setBackground(new java.awt.Color(255, 255, 255));
        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)), "Dados do Cliente", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Verdana", 0, 14))); // NOI18N
        jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The client panel holds code, name and CPF fields at x 20, 270 and 520, each over its own
        // background label. The label behind the code field is cpf1, at x 10.
        txt_codigo_cliente.setBackground(new java.awt.Color(34, 102, 145));
        txt_codigo_cliente.setBorder(null);
        txt_codigo_cliente.setForeground(new java.awt.Color(255, 255, 255));
        txt_codigo_cliente.setToolTipText("");
        txt_codigo_cliente.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        txt_codigo_cliente.setOpaque(false);
        txt_codigo_cliente.setPhColor(new java.awt.Color(255, 255, 255));
        txt_codigo_cliente.setPlaceholder("Código");
        txt_codigo_cliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txt_codigo_clienteActionPerformed(evt);
            }
        });
        txt_codigo_cliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txt_codigo_clienteKeyReleased(evt);
            }
        });
        jPanel4.add(txt_codigo_cliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 90, -1));

        txt_nome_cliente.setBackground(new java.awt.Color(34, 102, 145));
        txt_nome_cliente.setBorder(null);
        txt_nome_cliente.setForeground(new java.awt.Color(255, 255, 255));
        // Text in the name and CPF fields stays white when the field is disabled, matching the
        // enabled text instead of the look-and-feel's disabled colour.
        txt_nome_cliente.setDisabledTextColor(new java.awt.Color(255, 255, 255));
        txt_nome_cliente.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        txt_nome_cliente.setOpaque(false);
        txt_nome_cliente.setPhColor(new java.awt.Color(255, 255, 255));
        txt_nome_cliente.setPlaceholder("Digite o nome do Cliente");
        txt_nome_cliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txt_nome_clienteActionPerformed(evt);
            }
        });
        // The name field listens to both key events: the pressed handler deals with Enter and
        // Escape, and the released handler uppercases the text.
        txt_nome_cliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txt_nome_clienteKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txt_nome_clienteKeyReleased(evt);
            }
        });
        jPanel4.add(txt_nome_cliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 20, 210, -1));

        nome.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        nome.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/campoTexto35px.png"))); // NOI18N
        jPanel4.add(nome, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 20, -1, -1));

        txt_cpf_cliente.setBackground(new java.awt.Color(34, 102, 145));
        txt_cpf_cliente.setBorder(null);
        txt_cpf_cliente.setForeground(new java.awt.Color(255, 255, 255));
        txt_cpf_cliente.setDisabledTextColor(new java.awt.Color(255, 255, 255));
        txt_cpf_cliente.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        txt_cpf_cliente.setOpaque(false);
        txt_cpf_cliente.setPhColor(new java.awt.Color(255, 255, 255));
        txt_cpf_cliente.setPlaceholder("CPF");
        txt_cpf_cliente.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txt_cpf_clienteFocusGained(evt);
            }
        });
        txt_cpf_cliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txt_cpf_clienteActionPerformed(evt);
            }
        });
        txt_cpf_cliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txt_cpf_clienteKeyReleased(evt);
            }
        });
        jPanel4.add(txt_cpf_cliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 20, 200, -1));

        cpf.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        cpf.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/campoTexto35px.png"))); // NOI18N
        jPanel4.add(cpf, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 20, -1, -1));

        cpf1.setFont(new java.awt.Font("Verdana", 0, 14)); // NOI18N
        cpf1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/campoTexto35px.png"))); // NOI18N
        jPanel4.add(cpf1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

        // Vertically the client panel is fixed at 67 pixels and the prescription panel at 580,
        // with a small related gap between them. Horizontally the prescription panel prefers 768
        // pixels, and both panels may stretch.
        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel5, javax.swing.GroupLayout.DEFAULT_SIZE, 768, Short.MAX_VALUE)
            .addComponent(jPanel4, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, 67, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, 580, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // jPanel2 sits on the desktop pane's default layer. The search frame opened from the name
        // field is added to this same desktop pane.
        desktop.setLayer(jPanel2, javax.swing.JLayeredPane.DEFAULT_LAYER);

        javax.swing.GroupLayout desktopLayout = new javax.swing.GroupLayout(desktop);
        desktop.setLayout(desktopLayout);
        desktopLayout.setHorizontalGroup(
            desktopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        desktopLayout.setVerticalGroup(
            desktopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The content pane holds only the desktop pane, with no trailing gap, so the desktop and
        // everything in it take the frame's full width.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(desktop)
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(desktop, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // pack sizes the frame from the preferred sizes above. It runs after setVisible, so an
        // already visible frame is resized here.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each key release replaces the whole text with its upper-case form, using the default
     * locale's rules. Digits and punctuation are unchanged: typing 123.4a leaves 123.4A. On this
     * field the new text passes through the Class_CPF_Document installed by the constructor.
     */
    private void txt_cpf_clienteKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_cpf_clienteKeyReleased
        txt_cpf_cliente.setText(txt_cpf_cliente.getText().toUpperCase());
    }//GEN-LAST:event_txt_cpf_clienteKeyReleased

    /**
     * Pressing Enter in the CPF field has no effect.
     */
    private void txt_cpf_clienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txt_cpf_clienteActionPerformed
    }//GEN-LAST:event_txt_cpf_clienteActionPerformed

    /**
     * Focus entering the CPF field triggers no action.
     */
    private void txt_cpf_clienteFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txt_cpf_clienteFocusGained
    }//GEN-LAST:event_txt_cpf_clienteFocusGained

    private void txt_nome_clienteKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_nome_clienteKeyReleased
        // Replacing the whole text on every key release moves the caret to the end. A letter typed
        // in the middle of a name is uppercased, but the next key goes in after the last
        // character.
        txt_nome_cliente.setText(txt_nome_cliente.getText().toUpperCase());
    }//GEN-LAST:event_txt_nome_clienteKeyReleased

    /**
     * This action handler does nothing. Enter in the name field is handled by the key-pressed
     * handler, which opens the client search.
     */
    private void txt_nome_clienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txt_nome_clienteActionPerformed
    }//GEN-LAST:event_txt_nome_clienteActionPerformed

    /**
     * The client code is uppercased the same way, so any letters typed into it are kept in upper
     * case.
     */
    private void txt_codigo_clienteKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_codigo_clienteKeyReleased
        txt_codigo_cliente.setText(txt_codigo_cliente.getText().toUpperCase());
    }//GEN-LAST:event_txt_codigo_clienteKeyReleased

    private void txt_codigo_clienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txt_codigo_clienteActionPerformed
    }//GEN-LAST:event_txt_codigo_clienteActionPerformed

    private void txt_tipo_lenteKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_tipo_lenteKeyReleased
        txt_tipo_lente.setText(txt_tipo_lente.getText().toUpperCase());
    }//GEN-LAST:event_txt_tipo_lenteKeyReleased

    private void txt_tipo_lenteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txt_tipo_lenteActionPerformed
    }//GEN-LAST:event_txt_tipo_lenteActionPerformed

    /**
     * Saves the edited prescription. Status starts as column 0 of the row selected in
     * Interface_Pelbelia.tabela_cliente and is overridden only when one of the status boxes is
     * ticked, so with neither ticked the current value is carried over. A row must be selected
     * there: with none, getSelectedRow returns -1 and getValueAt throws before any check runs. A
     * null cell becomes the text "null" through String.valueOf.
     */
    private void btn_salvar_receitaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btn_salvar_receitaActionPerformed
        String status = String.valueOf(Interface_Pelbelia.tabela_cliente.getValueAt(Interface_Pelbelia.tabela_cliente.getSelectedRow(), 0));
        // Example: the selected client row shows Aberto and the user ticks Fechado, so status
        // becomes Fechado. With neither box ticked, it stays Aberto. The group allows only one
        // ticked box, so checking Aberto first never has to choose between both.
        if (cb_aberto.isSelected()) {
            status = "Aberto";
        } else if (cb_fechado.isSelected()) {
            status = "Fechado";
        }
        // Validation runs in a fixed order and stops at the first failure: anti-reflexo number,
        // then the Outros treatment text, then the client name. The treatment checks use isEmpty
        // without trimming, so a field holding only a space passes. The name is trimmed, so a name
        // made only of spaces fails.
        if (cb_anti_reflexo.isSelected() && txt_tratamento_anti_reflexo.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Informe um valor para o tratamento anti-reflexo");

        } else if (cb_tratamento_outros.isSelected() && txt_tratamento_outros.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Campo outros vazio!");

        } else if (!txt_nome_cliente.getText().trim().isEmpty()) {

            // Update_Receita receives only the status. When it returns false, no message is shown
            // here and the frame stays open with its data. On success the frame is disposed first,
            // and only then is the list on Interface_Pelbelia reloaded.
            if (Class_Edita_Receita.Update_Receita(status)) {
                JOptionPane.showMessageDialog(null, "Receita alterada com sucesso!");
                // dispose does not clear the static fields, so they still point at this frame's
                // widgets while the list on Interface_Pelbelia is reloaded.
                dispose();
                Interface_Pelbelia.Busca_Receita("Removido");
            }
        } else {
            // Reached only when both treatment checks pass and the trimmed name is empty; focus
            // goes back to the name field so it can be filled in.
            JOptionPane.showMessageDialog(null, "Informe Um Cliente!");
            txt_nome_cliente.grabFocus();
        }
    }//GEN-LAST:event_btn_salvar_receitaActionPerformed

    private void tabela_receitaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_tabela_receitaFocusLost
        // The property is installed the first time the table loses focus, and not before. From
        // then on, JTable stops the active cell edit when focus moves elsewhere, so a value still
        // being typed reaches the model before a click on Save reads it.
        tabela_receita.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }//GEN-LAST:event_tabela_receitaFocusLost

    /**
     * Ticking a frame-type box runs no extra logic; the button group alone records the choice.
     */
    private void cb_fiodeacoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cb_fiodeacoActionPerformed
    }//GEN-LAST:event_cb_fiodeacoActionPerformed

    private void cb_ziloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cb_ziloActionPerformed
    }//GEN-LAST:event_cb_ziloActionPerformed

    private void txt_ponteKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_ponteKeyReleased
        // The ponte, vertical, horizontal, marior, TA, lens-type and other-treatment fields are
        // all uppercased on key release, like the client fields.
        txt_ponte.setText(txt_ponte.getText().toUpperCase());
    }//GEN-LAST:event_txt_ponteKeyReleased

    private void txt_ponteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txt_ponteActionPerformed
    }//GEN-LAST:event_txt_ponteActionPerformed

    private void txt_verticalKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_verticalKeyReleased
        txt_vertical.setText(txt_vertical.getText().toUpperCase());
    }//GEN-LAST:event_txt_verticalKeyReleased

    private void txt_verticalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txt_verticalActionPerformed
    }//GEN-LAST:event_txt_verticalActionPerformed

    private void txt_horizontalKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_horizontalKeyReleased
        txt_horizontal.setText(txt_horizontal.getText().toUpperCase());
    }//GEN-LAST:event_txt_horizontalKeyReleased

    private void txt_horizontalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txt_horizontalActionPerformed
    }//GEN-LAST:event_txt_horizontalActionPerformed

    private void txt_mariorKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_mariorKeyReleased
        txt_marior.setText(txt_marior.getText().toUpperCase());
    }//GEN-LAST:event_txt_mariorKeyReleased

    private void txt_mariorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txt_mariorActionPerformed
    }//GEN-LAST:event_txt_mariorActionPerformed

    private void txt_taKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_taKeyReleased
        txt_ta.setText(txt_ta.getText().toUpperCase());
    }//GEN-LAST:event_txt_taKeyReleased

    private void txt_taActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txt_taActionPerformed
    }//GEN-LAST:event_txt_taActionPerformed

    /**
     * Unlike the other text fields, the anti-reflexo number field is left as typed, because its
     * key-release handler does nothing.
     */
    private void txt_tratamento_anti_reflexoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_tratamento_anti_reflexoKeyReleased
    }//GEN-LAST:event_txt_tratamento_anti_reflexoKeyReleased

    private void txt_tratamento_anti_reflexoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txt_tratamento_anti_reflexoActionPerformed
    }//GEN-LAST:event_txt_tratamento_anti_reflexoActionPerformed

    private void txt_tratamento_outrosKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_tratamento_outrosKeyReleased
        txt_tratamento_outros.setText(txt_tratamento_outros.getText().toUpperCase());
    }//GEN-LAST:event_txt_tratamento_outrosKeyReleased

    private void txt_tratamento_outrosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txt_tratamento_outrosActionPerformed
    }//GEN-LAST:event_txt_tratamento_outrosActionPerformed


    /**
     * Handled on key press, before the release handler uppercases the text. A key event carries
     * one key code, so at most one of the two branches below runs.
     */
    private void txt_nome_clienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txt_nome_clienteKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // A new search frame is built on every Enter press, so pressing Enter twice opens two.
            // Each one is added to this frame's own desktop pane and so appears within this
            // frame's content area.
            JInternalFrame view = new Interface_Edita_Busca_Cliente();
            desktop.add(view);
            // Centring runs first, but setLocation(50, 50) runs later and wins, so the search
            // frame ends up at 50, 50 within the desktop pane.
            Class_Centralize_JInternalFrame.CentralizaInternalFrame(view, view);
            // The search frame takes this frame's icon, and it can be neither maximised nor
            // iconified.
            view.setFrameIcon(this.getFrameIcon());
            view.setTitle("Busca Cliente");
            view.setMaximizable(false);
            // setSelected throws PropertyVetoException when a listener vetoes selection. The frame
            // is still made visible, just not selected, and the error is logged under the
            // Interface_Pelbelia logger name.
            try {
                view.setSelected(true);
            } catch (PropertyVetoException ex) {
                Logger.getLogger(Interface_Pelbelia.class.getName()).log(Level.SEVERE, null, ex);
            }
            view.setVisible(true);
            view.setLocation(50, 50);
            view.setIconifiable(false);

            // The typed name, trimmed, seeds the search: " ABC " becomes "ABC" in the search
            // field. An empty name only moves focus to the search field.
            String filtro = txt_nome_cliente.getText().trim();

            if (filtro.isEmpty()) {
                Interface_Edita_Busca_Cliente.txt_busca_cliente.grabFocus();
            } else {
                Interface_Edita_Busca_Cliente.txt_busca_cliente.setText(filtro);
                Interface_Edita_Busca_Cliente.txt_busca_cliente.grabFocus();
            }
        }
        // Escape closes this frame without saving, then selects cell (0, 0) of tabela_cliente and
        // focuses that table. The add-selection calls extend the current selection rather than
        // replacing it. They throw IllegalArgumentException when the table has no row 0 or column
        // 0.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            this.dispose();
            Interface_Pelbelia.tabela_cliente.addColumnSelectionInterval(0, 0);
            Interface_Pelbelia.tabela_cliente.addRowSelectionInterval(0, 0);
            Interface_Pelbelia.tabela_cliente.grabFocus();

        }

    }//GEN-LAST:event_txt_nome_clienteKeyPressed

    private void cb_parafusoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cb_parafusoActionPerformed
    }//GEN-LAST:event_cb_parafusoActionPerformed

    /**
     * Styles the text part of the entry-date chooser directly, with a solid blue background,
     * near-white text and no border. It works on txt_data's editor component only, so
     * txt_data_fechado keeps its default look.
     */
    private void editaDataChooser() {
        txt_data.getDateEditor().getUiComponent().setBackground(new java.awt.Color(34, 102, 145));
        txt_data.getDateEditor().getUiComponent().setOpaque(true);
        txt_data.getDateEditor().getUiComponent().setForeground(new Color(250, 250, 250));
        txt_data.getDateEditor().getUiComponent().setBorder(new EmptyBorder(0, 0, 0, 0));
    }

    /**
     * Runs after initComponents, so its 14-point plain font replaces the 12-point font set there.
     * The header gets bold 12-point near-white text on blue, and the viewport area below the four
     * rows is grey.
     */
    private void editaTabela() {
        tabela_receita.getTableHeader().setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 12));
        tabela_receita.getTableHeader().setOpaque(false);
        tabela_receita.getTableHeader().setBackground(new Color(34, 102, 145));
        tabela_receita.getTableHeader().setForeground(new Color(250, 250, 250));
        jScrollPane1.getViewport().setBackground(new Color(204, 204, 204));
        tabela_receita.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 14));
    }

    /**
     * Public and repeatable; each call sets the same two tooltips again.
     */
    public void toolTipButton() {
        btn_salvar_receita.setToolTipText("Salvar Edição");
        cb_fechado.setToolTipText("Finalizar");
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel AntiReflexo;
    private javax.swing.JLabel Horizontal;
    private javax.swing.JLabel Marior;
    private javax.swing.JLabel Ponte;
    private javax.swing.JLabel TA2;
    private javax.swing.JLabel TA4;
    private javax.swing.JLabel Vertical;
    private javax.swing.JButton btn_salvar_receita;
    /**
     * The button groups belong to each instance, while the boxes they hold are static. Each
     * instance groups the boxes it created itself.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    /**
     * Static fields: every construction reassigns them, so all instances share whichever widgets
     * the newest one created. Handlers in an older frame that is still open read and change the
     * newest frame's widgets. Protected access also opens these fields to every class in package
     * pelbelia.
     */
    protected static javax.swing.JCheckBox cb_aberto;
    protected static javax.swing.JCheckBox cb_anti_reflexo;
    protected static javax.swing.JCheckBox cb_anti_risco;
    protected static javax.swing.JCheckBox cb_fechado;
    protected static javax.swing.JCheckBox cb_fiodeaco;
    protected static javax.swing.JCheckBox cb_metal;
    protected static javax.swing.JCheckBox cb_nylon;
    protected static javax.swing.JCheckBox cb_outros;
    protected static javax.swing.JCheckBox cb_parafuso;
    protected static javax.swing.JCheckBox cb_tratamento_outros;
    protected static javax.swing.JCheckBox cb_zilo;
    private javax.swing.JLabel cpf;
    private javax.swing.JLabel cpf1;
    /**
     * Hosts this form's own panels and the client search frames opened by Enter in the name field.
     */
    private javax.swing.JDesktopPane desktop;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel nome;
    /**
     * Also static, so the lens table reached through this field belongs to the most recently built
     * frame.
     */
    protected static javax.swing.JTable tabela_receita;
    private javax.swing.JLabel tipoLente1;
    protected static app.bolivia.swing.JCTextField txt_codigo_cliente;
    protected static app.bolivia.swing.JCTextField txt_cpf_cliente;
    /**
     * Entry date. The constructor disables it, so only code can change it after construction.
     */
    protected static com.toedter.calendar.JDateChooser txt_data;
    /**
     * Closing date. The constructor disables it, so only code can change it after construction.
     */
    protected static com.toedter.calendar.JDateChooser txt_data_fechado;
    protected static app.bolivia.swing.JCTextField txt_horizontal;
    protected static app.bolivia.swing.JCTextField txt_marior;
    /**
     * Read by the save handler to check that a client was given, and copied, trimmed, into the
     * search frame when Enter is pressed.
     */
    protected static app.bolivia.swing.JCTextField txt_nome_cliente;
    protected static javax.swing.JTextArea txt_obs;
    protected static app.bolivia.swing.JCTextField txt_ponte;
    protected static app.bolivia.swing.JCTextField txt_ta;
    protected static app.bolivia.swing.JCTextField txt_tipo_lente;
    protected static app.bolivia.swing.JCTextField txt_tratamento_anti_reflexo;
    protected static app.bolivia.swing.JCTextField txt_tratamento_outros;
    protected static app.bolivia.swing.JCTextField txt_vertical;
    // End of variables declaration//GEN-END:variables
}
