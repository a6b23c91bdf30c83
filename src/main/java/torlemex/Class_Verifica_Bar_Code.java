/*
 * Checks the trailing check digit of a numeric bar code of up to 14 digits. The input is
 * left-padded with zeros to 12, 13 or 14 digits according to its length. The data digits are
 * summed with alternating weights of 3 and 1, with 3 on the digit next to the check digit, and the
 * expected digit is what raises that sum to the next multiple of ten. On a mismatch, the expected
 * digit is shown in jLabel2 of the new-product form (local 1) or the edit form (local 2).
 */
package torlemex;

import java.awt.Color;

import javax.swing.JOptionPane;

public class Class_Verifica_Bar_Code {

    /**
     * Returns true only when the computed digit equals the last digit. It stays false on a
     * mismatch and for input longer than 14 characters, which falls through every branch with no
     * message. It also stays false when parsing fails, for example on an empty string or a
     * non-digit character.
     */
    protected static boolean Bar_Code(Integer local, String codigo_barras) {
        boolean inf = false;
        try { 
            String Bar_Cod = null;
            Integer Impares = 0, Pares = 0, DG = 0, Multiplo = 0;

            // Left-padding with zeros adds nothing to the weighted sum, because weights are fixed
            // from the right, so a shorter code keeps its own digit positions; here index 11 holds
            // the check digit.
            if (codigo_barras.length() <= 12) {	
                Bar_Cod =  String.format("%012d",Long.parseLong(codigo_barras));           	
                
                // Indices 0, 2, up to 10 take weight 3. For example, 036000291452 gives
                // 0+6+0+2+1+5=14, tripled to 42.
                Impares =   (Integer.parseInt(Bar_Cod.substring(0, 1))) +
                            (Integer.parseInt(Bar_Cod.substring(2, 3))) +
                            (Integer.parseInt(Bar_Cod.substring(4, 5))) +
                            (Integer.parseInt(Bar_Cod.substring(6, 7))) +
                            (Integer.parseInt(Bar_Cod.substring(8, 9))) +
                            (Integer.parseInt(Bar_Cod.substring(10, 11)));

                Impares = Impares*3;

                // Indices 1, 3, up to 9 take weight 1. In the example they give 3+0+0+9+4=16, so
                // DG becomes 58.
                Pares =     (Integer.parseInt(Bar_Cod.substring(1, 2))) +
                            (Integer.parseInt(Bar_Cod.substring(3, 4))) +
                            (Integer.parseInt(Bar_Cod.substring(5, 6))) +
                            (Integer.parseInt(Bar_Cod.substring(7, 8))) +
                            (Integer.parseInt(Bar_Cod.substring(9, 10)));

                DG = (Impares + Pares);                

                //	                        Verifica o primeiro multiplo
                for (int i1 = 1; i1 <= 100; i1++) {
                    // The loop yields the smallest multiple of ten strictly above DG: 58 gives 60,
                    // so the expected digit is 2, matching the example's last digit. When DG is
                    // already a multiple, such as 60, the loop yields 70, and the following % 10
                    // turns 10 into 0. The largest possible sum here, 6·9·3+5·9=207, stays below
                    // the loop's limit of 1000.
                    if (DG < i1 * 10) {
                        Multiplo = i1 * 10;
                        break;
                    }
                }

                //	                        Subtrai o multiplo pelo Inteiro
                DG = (Multiplo - DG) % 10;

                //	                        verifica se o digito e igual
                if (DG == (Integer.parseInt(Bar_Cod.substring(11, 12)))) {
                    inf = true;	                           
                } else {
                    // Only the label of the form chosen by local is changed; any other value shows
                    // nothing, and on a match the label is left as it was.
                    if (local == 1) {
                        Interface_Novo_Produto.jLabel2.setText(String.valueOf(DG));
                        Interface_Novo_Produto.jLabel2.setForeground(Color.decode("#339900"));	                                
                    }		                               
                    if (local == 2) {
                        Interface_Editar_Produto.jLabel2.setText(String.valueOf(DG));
                        Interface_Editar_Produto.jLabel2.setForeground(Color.decode("#339900"));	
                    }		                               
                }
            }else{
                if (codigo_barras.length() <= 13) {	
                    // In the 13-digit branch, index 12 is the check digit. For example,
                    // 4006381333931 is checked below.
                    Bar_Cod =  String.format("%013d",Long.parseLong(codigo_barras));
                    // Indices 0, 2, up to 10 keep weight 1; in the example they give
                    // 4+0+3+1+3+9=20.
                    Impares =  (Integer.parseInt(Bar_Cod.substring(0, 1)))+
                                   
                               (Integer.parseInt(Bar_Cod.substring(2, 3)))+
                               (Integer.parseInt(Bar_Cod.substring(4, 5)))+
                               (Integer.parseInt(Bar_Cod.substring(6, 7)))+
                               (Integer.parseInt(Bar_Cod.substring(8, 9)))+
                               (Integer.parseInt(Bar_Cod.substring(10, 11)));
                               
                    // Indices 1, 3, up to 11 give 0+6+8+3+3+3=23, tripled to 69. DG is then 89,
                    // the next multiple is 90, and the expected digit 1 equals index 12.
                    Pares =    (Integer.parseInt(Bar_Cod.substring(1, 2))) +
                               (Integer.parseInt(Bar_Cod.substring(3, 4))) +
                               (Integer.parseInt(Bar_Cod.substring(5, 6))) +
                               (Integer.parseInt(Bar_Cod.substring(7, 8))) +
                               (Integer.parseInt(Bar_Cod.substring(9, 10))) +
                               (Integer.parseInt(Bar_Cod.substring(11, 12)));

                    // No EAN-13 o peso 3 fica nas posicoes pares
                    Pares = Pares*3;

                    DG = (Impares + Pares);                
                    
                    //                      Verifica o primeiro multiplo
                    for (int i1 = 1; i1 <= 100; i1++) {
                        if (DG < i1 * 10) {
                            Multiplo = i1 * 10;
                            break;
                        }
                    }                        
                    //                      Subtrai o multiplo pelo Inteiro
                    DG = (Multiplo - DG) % 10;
                    
                    //                      verifica se o digito e igual
                    if (DG == (Integer.parseInt(Bar_Cod.substring(12, 13)))) {
                        inf = true;	                           
                    } else {
                        if (local == 1) {
                            Interface_Novo_Produto.jLabel2.setText(String.valueOf(DG));
                            Interface_Novo_Produto.jLabel2.setForeground(Color.decode("#339900"));
                        }
                        if (local == 2) {
                            Interface_Editar_Produto.jLabel2.setText(String.valueOf(DG));
                            Interface_Editar_Produto.jLabel2.setForeground(Color.decode("#339900"));	
                        }
                    }
                }else{
                    if (codigo_barras.length() <= 14) {	
                        // In the 14-digit branch, index 13 is the check digit, and the seven even
                        // indices 0 to 12 carry weight 3, as in the 12-digit case.
                        Bar_Cod =  String.format("%014d",Long.parseLong(codigo_barras));
                        Impares =  (Integer.parseInt(Bar_Cod.substring(0, 1))) +
                                    
                                   (Integer.parseInt(Bar_Cod.substring(2, 3))) +
                                   (Integer.parseInt(Bar_Cod.substring(4, 5))) +
                                   (Integer.parseInt(Bar_Cod.substring(6, 7))) +
                                   (Integer.parseInt(Bar_Cod.substring(8, 9))) +
                                   (Integer.parseInt(Bar_Cod.substring(10, 11))) +
                                   (Integer.parseInt(Bar_Cod.substring(12, 13)));

                        Impares = Impares*3;

                        Pares =    (Integer.parseInt(Bar_Cod.substring(1, 2))) +
                                   (Integer.parseInt(Bar_Cod.substring(3, 4))) +
                                   (Integer.parseInt(Bar_Cod.substring(5, 6))) +
                                   (Integer.parseInt(Bar_Cod.substring(7, 8))) +
                                   (Integer.parseInt(Bar_Cod.substring(9, 10))) +
                                   (Integer.parseInt(Bar_Cod.substring(11, 12)));
                        // The largest possible sum here is 7·9·3+6·9=243, again below the loop's
                        // limit of 1000.
                        DG = (Impares + Pares);                
                        //                      Verifica o primeiro multiplo
                        for (int i1 = 1; i1 <= 100; i1++) {
                            if (DG < i1 * 10) {
                                Multiplo = i1 * 10;
                                break;
                            }
                        }
                        //                      Subtrai o multiplo pelo Inteiro
                        DG = (Multiplo - DG) % 10;

                        //                    verifica se o digito e igual
                        if (DG == (Integer.parseInt(Bar_Cod.substring(13, 14)))) {
                            inf = true;	                           
                        } else {
                            if (local == 1) {
                                Interface_Novo_Produto.jLabel2.setText(String.valueOf(DG));
                                Interface_Novo_Produto.jLabel2.setForeground(Color.decode("#339900"));	
                            }
                            if (local == 2) {
                                Interface_Editar_Produto.jLabel2.setText(String.valueOf(DG));
                                Interface_Editar_Produto.jLabel2.setForeground(Color.decode("#339900"));	
                            }
                        }
                    }
                }
            }       
        } catch (Exception ex) {
            // Any exception lands here, including NumberFormatException from parseLong or parseInt
            // and NullPointerException from a null code, and the method then returns false.
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, ex.toString());
        }
        return inf;
    }
    
}
