/*
 * Provides a small internal window for recording one document number along with whether it belongs
 * to an individual (CPF) or a legal entity (CNPJ). Choosing a radio button installs the matching
 * text model in the field and clears the validity icon. Leaving the field shows a success or
 * failure icon once the digit count fits the chosen type. Saving runs the same check, inserts the
 * trimmed text and an F or J type code into GALVAFEN, then empties the field. Closing the frame
 * calls Interface_GalvaFen.CNPJS().
 */
package galvafen;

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
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import plugins.Class_CNPJ_Document;
import plugins.Class_CPF_Document;

import validar_CPF_CNPJ.Class_Valida_Cnpj;
import validar_CPF_CNPJ.Class_Valida_Cpf;

/**
 * Internal frame that records one CPF or CNPJ, with its person type, as a row in GALVAFEN.
 */
public class Interface_Novo_Cnpj extends JInternalFrame
{
    /**
     * Holds the two radio buttons as mutually exclusive, so the code can treat radio_pessoa_fisica
     * not being selected as radio_pessoa_juridica being selected.
     */
    private ButtonGroup buttonGroup1;
    private JButton jButton1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    /**
     * Shows only an icon, never text: none after a type change, and a success or failure image
     * after the field loses focus.
     */
    private JLabel label_valida_documento;
    private JRadioButton radio_pessoa_fisica;
    private JRadioButton radio_pessoa_juridica;
    /**
     * Holds either a CPF or a CNPJ depending on the selected radio button; its Document is
     * replaced each time the type changes.
     */
    private JTextField txt_cpf;

    public Interface_Novo_Cnpj() {
        this.initComponents();
        // Runs after initComponents because the handler uses fields created there. The event is
        // never read, so null is enough; this installs the CPF model to match the radio button
        // preselected below.
        this.radio_pessoa_fisicaActionPerformed(null);
    }
    
    private void initComponents() {
        this.buttonGroup1 = new javax.swing.ButtonGroup();
        this.jPanel1 = new javax.swing.JPanel();
        this.jPanel2 = new javax.swing.JPanel();
        this.jLabel2 = new javax.swing.JLabel();
        this.txt_cpf = new javax.swing.JTextField();
        this.radio_pessoa_juridica = new javax.swing.JRadioButton();
        this.radio_pessoa_fisica = new javax.swing.JRadioButton();
        this.label_valida_documento = new javax.swing.JLabel();
        this.jButton1 = new javax.swing.JButton();
        this.setClosable(true);
        // Only the closing callback does work; the other six are empty because
        // InternalFrameListener requires every method to be present.
        this.addInternalFrameListener(new InternalFrameListener() {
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
            }
            
            public void internalFrameDeactivated(InternalFrameEvent evt) {
            }
        });
        this.jPanel1.setBackground(new Color(252, 252, 252));
        this.jPanel2.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(102, 102, 102), 1, true), "Cadastrar CNPJ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Verdana", 0, 12)));
        this.jPanel2.setOpaque(false);
        this.jLabel2.setFont(new Font("Verdana", 0, 14));
        this.jLabel2.setText("CNPJ:");
        this.txt_cpf.setFont(new Font("Verdana", 0, 14));
        this.txt_cpf.setOpaque(false);
        // Focus in selects the whole text, and focus out refreshes the validity icon.
        this.txt_cpf.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txt_cpfFocusGained(evt);
            }
            
            public void focusLost(FocusEvent evt) {
                txt_cpfFocusLost(evt);
            }
        });
        this.buttonGroup1.add(this.radio_pessoa_juridica);
        this.radio_pessoa_juridica.setFont(new Font("Verdana", 0, 12));
        this.radio_pessoa_juridica.setText("Pessoa Jurídica");
        this.radio_pessoa_juridica.setOpaque(false);
        this.radio_pessoa_juridica.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radio_pessoa_juridicaActionPerformed(evt);
            }
        });
        this.buttonGroup1.add(this.radio_pessoa_fisica);
        this.radio_pessoa_fisica.setFont(new Font("Verdana", 0, 12));
        // Starts on the individual type, which matches the model installed by the constructor
        // call.
        this.radio_pessoa_fisica.setSelected(true);
        this.radio_pessoa_fisica.setText("Pessoa Física");
        this.radio_pessoa_fisica.setOpaque(false);
        this.radio_pessoa_fisica.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radio_pessoa_fisicaActionPerformed(evt);
            }
        });
        this.label_valida_documento.setFont(new Font("Verdana", 0, 14));
        this.label_valida_documento.setHorizontalAlignment(SwingConstants.CENTER);
        GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        // The text field is pinned at 529 pixels wide and the icon label at 22.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.radio_pessoa_fisica)
                        .addGap(18, 18, 18)
                        .addComponent(this.radio_pessoa_juridica))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(this.txt_cpf, GroupLayout.PREFERRED_SIZE, 529, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(this.label_valida_documento, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                            .addComponent(this.jLabel2))))
                .addGap(5, 5, 5)));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.radio_pessoa_fisica)
                    .addComponent(this.radio_pessoa_juridica))
                .addGap(5, 5, 5)
                .addComponent(this.jLabel2)
                .addGap(3, 3, 3)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.txt_cpf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.label_valida_documento, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addGap(15, 15, 15)));
        this.jButton1.setFont(new Font("Verdana", 0, 12));
        this.jButton1.setIcon(new ImageIcon(this.getClass().getResource("/imagens/salvar.png")));
        this.jButton1.setText("Salvar");
        this.jButton1.setBorder(null);
        this.jButton1.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        this.jButton1.setOpaque(false);
        this.jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(this.jButton1, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(this.jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(this.jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5)
                .addComponent(this.jButton1, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)));
        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // Sizes the frame from the preferred sizes set above, including the fixed 529-pixel field
        // and the 78 by 33 button.
        this.pack();
    }
    
    private void txt_cpfFocusGained(FocusEvent evt) {
        // Selecting everything on focus means the next keystroke replaces the old number rather
        // than adding to it.
        this.txt_cpf.selectAll();
    }
    
    /**
     * Validates first and inserts only when the text is non-blank and passes the check for the
     * selected type. Each outcome ends in exactly one dialog: invalid, required field, success, or
     * the exception text.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        // A document that is incomplete or whose check digits fail for the selected type, as
        // label_valida_documento shows, is refused; blank text is refused below.
        if (!this.txt_cpf.getText().trim().isEmpty() && !(this.radio_pessoa_fisica.isSelected()
                ? Class_Valida_Cpf.validacpf(this.txt_cpf.getText()) : Class_Valida_Cnpj.validaCnpj(this.txt_cpf.getText()))) {
            JOptionPane.showMessageDialog(null, "CPF/CNPJ inválido!");
            return;
        }
        // Whitespace-only text counts as empty here, so it skips validation above and produces the
        // required-field message.
        if (!this.txt_cpf.getText().trim().isEmpty()) {
            // Try-with-resources closes the statement and then the connection, whether the insert
            // succeeds or throws.
            try (Connection conn = Class_Conexao.GetConnection();
                 PreparedStatement Pstmt = conn.prepareStatement("insert into GALVAFEN (CNPJ_DOCUMENTO,CNPJ_TIPO) values (?,?)")) {
                // The text is stored as the field returns it, after trimming. Non-digits are not
                // stripped here, unlike in the digit count in txt_cpfFocusLost.
                Pstmt.setString(1, this.txt_cpf.getText().trim());
                // The type code comes from the radio state at save time, not from the state when
                // the text was typed.
                if (this.radio_pessoa_fisica.isSelected()) {
                    Pstmt.setString(2, "F");
                }
                else {
                    Pstmt.setString(2, "J");
                }
                Pstmt.execute();
                // The field is cleared only after execute returns. A failed insert jumps to the
                // catch, which leaves the text in place for correction.
                this.Limpar_Campos();
                JOptionPane.showMessageDialog(null, "CNPJ cadastrado com sucesso!");
            }
            catch (SQLException | HeadlessException e) {
                // The dialog shows the exception's class and message. No rollback is attempted,
                // because there is only a single statement.
                JOptionPane.showMessageDialog(null, e.toString());
            }
        }
        else {
            JOptionPane.showMessageDialog(null, "Os campos com * são obrigatórios!");
        }
    }
    
    private void formInternalFrameClosing(InternalFrameEvent evt) {
        // This is the only work done when the frame closes; it runs whether or not anything was
        // saved.
        Interface_GalvaFen.CNPJS();
    }
    
    private void radio_pessoa_juridicaActionPerformed(ActionEvent evt) {
        // Replacing the Document swaps the field's text model, so the field then shows the new
        // model's content and not what was typed under the other type. The old icon is cleared
        // because it described the previous content.
        this.txt_cpf.setDocument(new Class_CNPJ_Document());
        this.label_valida_documento.setIcon(null);
        // Puts the cursor back in the field, so the user can type right after clicking the radio
        // button.
        this.txt_cpf.grabFocus();
    }
    
    private void radio_pessoa_fisicaActionPerformed(ActionEvent evt) {
        this.txt_cpf.setDocument(new Class_CPF_Document());
        this.label_valida_documento.setIcon(null);
        this.txt_cpf.grabFocus();
    }
    
    private void txt_cpfFocusLost(FocusEvent evt) {
        // The count ignores punctuation, so 123.456.789-09 counts as 11 digits and is checked.
        // When the count does not fit the selected type, neither branch runs and the icon keeps
        // its previous state.
        if (this.radio_pessoa_fisica.isSelected() && this.txt_cpf.getText().replaceAll("[^0-9]", "").length() == 11) {
            if (Class_Valida_Cpf.validacpf(this.txt_cpf.getText())) {
                this.label_valida_documento.setIcon(new ImageIcon(Interface_Novo_Cnpj.class.getResource("/imagens/sucesso.png")));
            }
            else {
                this.label_valida_documento.setIcon(new ImageIcon(Interface_Novo_Cnpj.class.getResource("/imagens/falha.png")));
            }
        }
        else if (this.radio_pessoa_juridica.isSelected() && this.txt_cpf.getText().replaceAll("[^0-9]", "").length() == 14) {
            if (Class_Valida_Cnpj.validaCnpj(this.txt_cpf.getText())) {
                this.label_valida_documento.setIcon(new ImageIcon(Interface_Novo_Cnpj.class.getResource("/imagens/sucesso.png")));
            }
            else {
                this.label_valida_documento.setIcon(new ImageIcon(Interface_Novo_Cnpj.class.getResource("/imagens/falha.png")));
            }
        }
    }
    
    private void Limpar_Campos() {
        // Reset after a successful save. Focus returns to the field for the next entry, and the
        // type selection is left unchanged.
        this.txt_cpf.setText("");
        this.txt_cpf.grabFocus();
    }
}
