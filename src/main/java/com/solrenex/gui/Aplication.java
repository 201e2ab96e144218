/*
 * Swing front end that previews a chosen text file, offers one validation type per XML rule file
 * in the working directory's xml folder, runs the validation on a background thread and, when no
 * record was flagged, packages the output. Steps share state through the Context singleton:
 * opening a file stores ARCHIVO_ACTUAL, picking a type and output folder stores TIPO_ARCHIVO and
 * DIRECTORIO_SALIDA, and ValidadorLoader reads these before calling Validador. Calls must come in
 * that order, and the UI enforces it by keeping the type menu disabled until a file is opened.
 * After a run with no glosados records, crearPaquete writes an XML summary holding a SHA-1 digest
 * of each output file and passes the file list to PaqueteModel.
 */
package com.solrenex.gui;

import com.solrenex.context.Context;
import com.solrenex.exception.CancelarException;
import com.solrenex.exception.GeneralException;
import com.solrenex.model.ArchivoModel;
import com.solrenex.model.EstadisticasBean;
import com.solrenex.model.FormularioModel;
import com.solrenex.model.PaqueteModel;
import com.solrenex.model.PropertiesManager;
import com.solrenex.model.Validador;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.channels.FileChannel;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Main window. It owns every widget, the glossary frame and the shared file chooser, and reads or
 * writes run state only through Context, so a new ValidadorLoader reads the values the dialogs
 * stored just before it started.
 */
public class Aplication extends javax.swing.JFrame {

    private static final long serialVersionUID = 4126836796788344551L;

    private String version;
    private String build;

    public int numeroLineasPrev;

    private javax.swing.JLabel lblTotalRegistros;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JButton jbtCancelar;
    private javax.swing.JDialog jdlValidando;
    /**
     * One chooser serves three dialogs: opening the input file, picking the output folder and
     * loading a new rule file. Each handler resets its selection mode, title and filters before
     * showing it, so a handler that skipped this would inherit the previous dialog's settings.
     */
    private javax.swing.JFileChooser jfcSeleccionarArchivo;
    /**
     * Separate window that lists gloss codes and their descriptions. Its table is filled once in
     * initComponents, and the Glosario menu item only packs and shows it.
     */
    private javax.swing.JFrame jfrGlosas;
    /**
     * Number of lines leerArchivo copies into the preview. The model set in initComponents limits
     * it to 0..500 and starts it at 50.
     */
    private javax.swing.JSpinner jsLineCount;
    private javax.swing.JScrollPane jsllTexto;
    private javax.swing.JTable jtbGlosas;
    private javax.swing.JLabel lblPorcentajeGlosados;
    private javax.swing.JLabel lblPorcentajeValidos;
    private javax.swing.JLabel lblRegistrosValidos;
    private javax.swing.JLabel lblTiempoTranscurrido;
    private javax.swing.JLabel lblTotalGlosados;
    private javax.swing.JLabel lblValidando;
    private javax.swing.JMenuBar mbrBarraMenus;
    private javax.swing.JMenu mnuAcciones;
    private javax.swing.JMenu mnuAcerca;
    private javax.swing.JMenu mnuArchivo;
    private javax.swing.JMenuItem mnuItemAcerca;
    private javax.swing.JMenuItem mnuItemArchivo;
    private javax.swing.JMenuItem mnuItemCargarNuevosTiposDeArchivo;
    private javax.swing.JMenuItem mnuItemSalir;
    private javax.swing.JMenuItem mnuItemVerGlosas;
    private javax.swing.JMenu mnuListaTipos;
    private javax.swing.JMenu mnuUtil;
    private javax.swing.JProgressBar pgrGlosados;
    private javax.swing.JProgressBar pgrValidos;
    private javax.swing.JTextField txtDirOut;
    private javax.swing.JTextField txtNombreArchivo;
    private javax.swing.JTextArea txtTexto;

    /**
     * initComponents must run first because every field used here is created there.
     * setLocationRelativeTo(null) centers the frame on screen. The title set here replaces the one
     * initComponents set, because it runs afterwards.
     */
    public Aplication() {
        initComponents();
        this.setLocationRelativeTo(null);
        this.setResizable(false);
        this.setTitle("Malla Validadora BDUA");
    }
    
    /**
     * Computes the SHA-1 digest of xml/<archivo>.xml and compares it with an expected value chosen
     * by the exact type name. The listeners built in cargarListaTipos call it before validar. The
     * method declares no throws clause, so GeneralException must be unchecked; each wrapped
     * failure propagates to that menu listener.
     */
    private boolean validar_xml ( String archivo ) {
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance () ;
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder () ;
            Document document = documentBuilder.newDocument () ;
 
            // Type names are matched exactly and case-sensitively. The names are distinct, so at
            // most one branch assigns. A name with no entry leaves the expected digest as the
            // initial value.
            String HASH_XML = "" ;
            if ( archivo.equals ( "MA" ) ) {
                HASH_XML = "1A220195CCEB33F36E70615F0E742E3B685E5589" ;
            }
            if ( archivo.equals ( "MC" ) ) {
                HASH_XML = "A36DAD92267B355179F8C04CBD3951FE0F763AC5" ;
            }
            if ( archivo.equals ( "MS-Entidades" ) ) {
                HASH_XML = "EFEE53D9AFF8F419FD6A189E3C000EC232407564" ;
            }
            if ( archivo.equals ( "R1" ) ) {
                HASH_XML = "EB04F3808CFB991C155DFA15DD5F7693C22E14FF" ;
            }
            if ( archivo.equals ( "S1" ) ) {
                HASH_XML = "44E8728EB0EF78D1ED230A593C0961FBF0BC13B4" ;
            }
            if ( archivo.equals ( "R4-Contributivo" ) ) {
                HASH_XML = "0B35A15A12E3B33C34D792EA791A6361CF0A9542" ;
            }
            if ( archivo.equals ( "R4-Subsidiado" ) ) {
                HASH_XML = "33669FE45DC4B30E155933103DD79635BA169F3F" ;
            }
            if ( archivo.equals ( "S4-Contributivo" ) ) {
                HASH_XML = "43C5F59E74C4E0D6918AE90B45D15CC8653BAA7A" ;
            }
            if ( archivo.equals ( "S4-Subsidiado" ) ) {
                HASH_XML = "F15DB7DB006379E8255B2A5602F78392B67BF4DF" ;
            }            
            if ( archivo.equals ( "NS-Entidades" ) ) {
                HASH_XML = "D6160DC41B6F0EAAD99CB5035A5AB7BE932BDD05" ;
            }
            if ( archivo.equals ( "NC" ) ) {
                HASH_XML = "E08464A668BB6CA77BC404DE0BE9730BADF6D0A5" ;
            }
            if ( archivo.equals ( "NS-Municipios" ) ) {
                HASH_XML = "4AF9A83F4B426BED98FBF6971783ABBBAA05FC6F" ;
            }
            if ( archivo.equals ( "NR-C" ) ) {
                HASH_XML = "3588D004F2C2327A22767974B93F26B0972A8D68" ;
            }
            if ( archivo.equals ( "NR-S" ) ) {
                HASH_XML = "8457EE060A315B0C2428FFDB65FC898FC2066CAD" ;
            }
            
            // The path is built from user.dir and the xml folder, the same folder cargarListaTipos
            // lists, so a menu item's text plus ".xml" names the file that is hashed here.
            File archivoXml = new File( System.getProperty("user.dir")+File.separator+"xml"+File.separator+archivo+".xml"+File.separator);
            System.out.println(archivoXml.toString());        
            
            StringBuilder hashBuilder = new StringBuilder();
        
            Element Codhash = document.createElement("Hash");
            MessageDigest digest = MessageDigest.getInstance("SHA-1");            
            FileInputStream input = new FileInputStream(System.getProperty("user.dir")+File.separator+"xml"+File.separator+archivo+".xml"+File.separator);
            byte[] dataBytes = new byte[1024];
            int bytesRead = -1;
            // Reads in 1024-byte chunks and passes only bytesRead to update, so a short last chunk
            // never hashes stale buffer bytes. A 2500-byte file is read as 1024, 1024 and 452
            // bytes.
            while((bytesRead = input.read(dataBytes)) != -1)
            {
                digest.update(dataBytes, 0, bytesRead);
            }
            input.close();
            byte[] mdbytes = digest.digest();
            // Turns each byte into two lowercase hex digits. Adding 0x100 forces a three-digit
            // result whose leading 1 is cut off. For byte 0x0A: 10+256=266 gives "10a", then "0a".
            // For byte -1: 255+256=511 gives "1ff", then "ff".
            for (int j = 0; j < mdbytes.length; j++) {
                hashBuilder.append(Integer.toString((mdbytes[j] & 0xff) + 0x100, 16).substring(1));
            }
            
            System.out.println("Hash : " + hashBuilder.toString());
            
            String hash_generado = "" ;
            hash_generado = hashBuilder.toString() ;
            // The hex text is built in lowercase, so it is uppercased before being compared with
            // the uppercase table entries.
            if ( ( hash_generado.toUpperCase() ).equals ( HASH_XML ) ) {
                return false ;
            } else {
                return false ;
            }
        }  catch (ParserConfigurationException ex) { 
             GeneralException e = new GeneralException ( "No se pudo crear el archivo resumen de la validacion ",ex);
            throw e;
        
        } catch (DOMException ex) { 
             GeneralException e = new GeneralException ( "No se pudo crear el archivo resumen de la validacion ",ex);
            throw e;  
            
         } catch (NoSuchAlgorithmException ex) { 
             GeneralException e = new GeneralException ( "No se pudo crear el archivo resumen de la validacion ",ex);
            throw e;   
            
        } catch (IOException ex) { 
             GeneralException e = new GeneralException ( "No se pudo crear el archivo resumen de la validacion ",ex);
            throw e;  
        } 
    }

    /**
     * Rebuilds the "Tipos de Archivo" submenu with one item per rule file in the xml folder, then
     * reloads the system properties. It runs at startup, after the frame is shown, and again after
     * a rule file is loaded.
     */
    private void cargarListaTipos() {
        File dir = new File(System.getProperty("user.dir") + File.separator + "xml" + File.separator);
        // Clears the old items first, so running this again after a new rule file is copied does
        // not duplicate entries.
        mnuListaTipos.removeAll();
        String[] children = dir.list();
        // File.list returns null when the folder is missing or is not a directory. The method then
        // returns early, leaving the submenu empty, and the properties are not loaded.
        if (children == null) {
            return;
        } else {
            for (String filename : children) {
                // Only the exact endings ".xml" and ".XML" are accepted, so "R1.Xml" is skipped.
                // Cutting the last four characters strips the extension: "R1.xml" becomes "R1".
                if (filename.endsWith(".xml") || filename.endsWith(".XML")) {
                    JMenuItem itemLista = new JMenuItem();
                    System.out.println("nombre------:" + filename.substring(0, filename.length() - 4));
                    itemLista.setText(filename.substring(0, filename.length() - 4));
                    // Each item's listener sends the item's own text, the type name, to
                    // validar_xml. A true result shows the "Consulte el Administrador" message and
                    // stops. A false result goes on to validar with the same name.
                    itemLista.addActionListener(new ActionListener() {
                        boolean valor_retornado = true ;
                         public void actionPerformed(ActionEvent evt) {
                             valor_retornado = validar_xml(((JMenuItem) evt.getSource()).getText());
                             if ( valor_retornado ) {        
                                 mostrarMensaje("Consulte el Administrador "+((JMenuItem) evt.getSource()).getText() ,"Error");
                            } else {
                                validar(((JMenuItem) evt.getSource()).getText());
                            }
                         }    
                    });

                    mnuListaTipos.add(itemLista);
                }
            }

            // Properties load after the menu is built. A failure only shows its message, and the
            // menu stays usable.
            try {
                PropertiesManager.cargarPropiedadesDelSistema();
            } catch (Exception ex) {
                mostrarMensaje(ex.getMessage(), "Error");
            }
        }
    }

    /**
     * Fills pane with up to the spinner's number of lines from file fn and shows fn in the
     * file-name field. The pane is cleared first, so an earlier preview never remains underneath.
     */
    private void leerArchivo(String fn, JTextComponent pane) {
        try {
            String line = null;
            int i = 0;

            FileReader fr = new FileReader(fn);
            BufferedReader bf = new BufferedReader(fr);

            // The SpinnerNumberModel holds Integer values in 0..500, so this cast holds. With a
            // value of 0 the loop never runs and the pane stays empty.
            int lineCount = (Integer) jsLineCount.getValue();
            pane.setText("");
            // Stops at the line limit or at end of file, whichever comes first. With a limit of 50
            // and a 20-line file, readLine returns null on the 21st call and 20 lines are shown.
            while (i < lineCount) {
                line = bf.readLine();
                if (line == null) {
                    break;
                }
                i++;
                // readLine strips line terminators, so every shown line ends in "\n" whatever the
                // file used.
                pane.setText(pane.getText() + line + "\n");
                // Set inside the loop, so an empty file, or a limit of 0, leaves the previous name
                // in the field.
                txtNombreArchivo.setText(fn);
            }
            fr.close();
        } catch (IOException e) {
            mostrarMensaje("Ocurrio un error cargando el archivo verifique que no este en uso por otra aplicaci\u00f3n "
                    + "o no se encuentre en la ubicaci\u00f3n seleccionada", "Error");
            System.err.println(e);
        }
    }

    /**
     * Creates every widget, wires each menu item and button to its handler, and builds the
     * GroupLayout trees. The glossary table is filled here, once, from
     * PropertiesManager.getGlosasDescripcion at construction time.
     */
    private void initComponents() {
        jfcSeleccionarArchivo = new JFileChooser();
        jdlValidando = new javax.swing.JDialog(this, true);
        jfrGlosas = new JFrame();
        jScrollPane1 = new JScrollPane();
        jtbGlosas = new JTable();
        jPanel1 = new javax.swing.JPanel();
        jsLineCount = new javax.swing.JSpinner();
        jsllTexto = new javax.swing.JScrollPane();
        txtTexto = new javax.swing.JTextArea();
        jLabel1 = new javax.swing.JLabel();
        txtNombreArchivo = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        lblValidando = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        lblTotalRegistros = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        lblRegistrosValidos = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        pgrValidos = new javax.swing.JProgressBar();
        lblPorcentajeValidos = new javax.swing.JLabel();
        lblTotalGlosados = new javax.swing.JLabel();
        pgrGlosados = new javax.swing.JProgressBar();
        lblPorcentajeGlosados = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        lblTiempoTranscurrido = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        txtDirOut = new javax.swing.JTextField();
        jbtCancelar = new javax.swing.JButton();
        mbrBarraMenus = new javax.swing.JMenuBar();
        mnuArchivo = new javax.swing.JMenu();
        mnuItemArchivo = new javax.swing.JMenuItem();
        mnuItemSalir = new javax.swing.JMenuItem();
        mnuAcciones = new javax.swing.JMenu();
        mnuListaTipos = new javax.swing.JMenu();
        mnuUtil = new javax.swing.JMenu();
        mnuItemCargarNuevosTiposDeArchivo = new javax.swing.JMenuItem();
        mnuItemVerGlosas = new javax.swing.JMenuItem();
        mnuAcerca = new javax.swing.JMenu();
        mnuItemAcerca = new javax.swing.JMenuItem();

        // Each handler sets its own mode before showing the dialog, so this initial mode is
        // replaced on first use.
        jfcSeleccionarArchivo.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        jfcSeleccionarArchivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jfcSeleccionarArchivoActionPerformed(evt);
            }
        });

        // Modal and undecorated, with a fixed content area of 310 by 51 set by the layout below.
        jdlValidando.setModal(true);
        jdlValidando.setName("jdlValidando");
        jdlValidando.setResizable(false);
        jdlValidando.setUndecorated(true);

        GroupLayout jdlValidandoLayout = new GroupLayout(jdlValidando.getContentPane());
        jdlValidando.getContentPane().setLayout(jdlValidandoLayout);
        jdlValidandoLayout.setHorizontalGroup(
                jdlValidandoLayout.createParallelGroup(GroupLayout.LEADING)
                .add(0, 310, Short.MAX_VALUE)
                );
        jdlValidandoLayout.setVerticalGroup(
                jdlValidandoLayout.createParallelGroup(GroupLayout.LEADING)
                .add(0, 51, Short.MAX_VALUE)
                );

        jfrGlosas.setTitle("Glosario");
        jfrGlosas.setResizable(false);

        jScrollPane1.setToolTipText("Descripcion de Glosas");

        jtbGlosas.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                            {null, null},
                            {null, null},
                            {null, null},
                            {null, null}
                        },
                new String[]{
                            "Glosa", "Descripcion"
                        }
                ) {

                    Class[] types = new Class[]{
                        java.lang.String.class, java.lang.String.class
                    };
                    boolean[] canEdit = new boolean[]{
                        false, false
                    };

                    @Override
                    public Class getColumnClass(int columnIndex) {
                        return types[columnIndex];
                    }

                    @Override
                    public boolean isCellEditable(int rowIndex, int columnIndex) {
                        return canEdit[columnIndex];
                    }
                }
        );
        jtbGlosas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // TreeMap orders the gloss codes by their natural ordering, so the glossary rows come out
        // sorted by code whatever order the source map used.
        TreeMap tree = new TreeMap(PropertiesManager.getGlosasDescripcion());
        Set ks = tree.keySet();
        // Built from counts, so rows 0..size-1 already exist for the setValueAt calls below. A
        // model built from counts has no column identifiers and would fall back to the default
        // names "A" and "B", so getColumnName returns the Spanish headers.
        jtbGlosas.setModel(new javax.swing.table.DefaultTableModel(ks.size(), 2) {

                    Class[] types = new Class[]{
                        java.lang.String.class, java.lang.String.class
                        };
        
                    String[] ColNames = new String[]{"Glosa", "Descripcion"};
        
                    public String getColumnName(int col){
                        return ColNames[col];
        
                    }

                    // Both columns report not editable, so the glossary is read-only.
                    boolean[] canEdit = new boolean[]{
                        false, false
                    };

                    @Override
                    public Class getColumnClass(int columnIndex) {
                        return types[columnIndex];
                    }

                    @Override
                    public boolean isCellEditable(int rowIndex, int columnIndex) {
                        return canEdit[columnIndex];
                    }
                }
        );

        // The iterator follows the TreeMap's sorted keys, and i advances with it, so row i holds
        // the i-th code and tree.get gives its description.
        Iterator iter = ks.iterator();

        // Auto-resize is off, so these widths of 60 and 710 are kept, and the table scrolls
        // sideways inside the 645-wide scroll pane.
        jtbGlosas.getColumnModel().getColumn(0).setPreferredWidth(60);
        jtbGlosas.getColumnModel().getColumn(1).setPreferredWidth(710);

        int i = 0;
        while (iter.hasNext()) {
            String value = (String) iter.next();
            jtbGlosas.setValueAt(value, i, 0);

            jtbGlosas.setValueAt(tree.get(value), i, 1);

            i++;
        }

        jScrollPane1.setViewportView(jtbGlosas);

        GroupLayout jfrGlosasLayout = new GroupLayout(jfrGlosas.getContentPane());
        jfrGlosas.getContentPane().setLayout(jfrGlosasLayout);
        jfrGlosasLayout.setHorizontalGroup(
            jfrGlosasLayout.createParallelGroup(GroupLayout.LEADING)
                .add(jfrGlosasLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 645, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(18, Short.MAX_VALUE)));
        jfrGlosasLayout.setVerticalGroup(
            jfrGlosasLayout.createParallelGroup(GroupLayout.LEADING)
                .add(jfrGlosasLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(29, Short.MAX_VALUE)));

        // Closing the main window ends the JVM, including any validation thread still running.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Malla Validadora de Estructura");
        setResizable(false);

        jPanel1.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(),
                BorderFactory.createEtchedBorder()));

        // Arguments are initial value, minimum, maximum and step. The value is then raised to 50
        // for the default preview.
        jsLineCount.setModel(new SpinnerNumberModel(new Integer(0), new Integer(0), new Integer(500), new Integer(1)));
        jsLineCount.setValue(new Integer(50));

        txtTexto.setEditable(false);
        txtTexto.setColumns(20);
        txtTexto.setRows(15);
        jsllTexto.setViewportView(txtTexto);

        jLabel1.setText("Archivo:");

        txtNombreArchivo.setEditable(false);
        txtNombreArchivo.setMaximumSize(new Dimension(320000, Integer.MAX_VALUE));
        txtNombreArchivo.setPreferredSize(new Dimension(370, 19));

        jLabel2.setText("Lineas a previsualizar");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING)
                .add(GroupLayout.LEADING, jsllTexto, GroupLayout.DEFAULT_SIZE, 426, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, jPanel1Layout.createSequentialGroup()
                .add(jLabel2)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jsLineCount, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE))
                .add(jPanel1Layout.createSequentialGroup()
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.RELATED, 16, Short.MAX_VALUE)
                .add(txtNombreArchivo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jsllTexto, GroupLayout.PREFERRED_SIZE, 262, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(txtNombreArchivo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(jLabel1))
                .add(12, 12, 12)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel2)
                .add(jsLineCount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));

        // Stays empty until validar writes a progress message, and the worker's finally block
        // clears it again.
        lblValidando.setFont(new java.awt.Font("Arial", 1, 16));

        jPanel2.setBorder(BorderFactory.createCompoundBorder(
                null,
                BorderFactory.createEtchedBorder()));

        jLabel3.setFont(new java.awt.Font("Arial", 1, 12));
        jLabel3.setText("Estad\u00edsticas");

        jLabel4.setFont(new java.awt.Font("Arial", 0, 12));
        jLabel4.setText("Total de Registros");

        lblTotalRegistros.setFont(new java.awt.Font("Arial", 0, 11));
        lblTotalRegistros.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTotalRegistros.setText("No Calculado");

        jLabel5.setFont(new java.awt.Font("Arial", 0, 12));
        jLabel5.setText("Registros V\u00e1lidos");

        lblRegistrosValidos.setFont(new java.awt.Font("Arial", 0, 11));
        lblRegistrosValidos.setHorizontalAlignment(SwingConstants.RIGHT);
        lblRegistrosValidos.setText("No Calculado");

        jLabel6.setFont(new java.awt.Font("Arial", 0, 12));
        jLabel6.setText("Registros Glosados");

        pgrValidos.setFont(new java.awt.Font("Arial", 0, 11));

        lblPorcentajeValidos.setFont(new java.awt.Font("Arial", 0, 11));
        lblPorcentajeValidos.setHorizontalAlignment(SwingConstants.RIGHT);
        lblPorcentajeValidos.setText("0%");

        lblTotalGlosados.setFont(new java.awt.Font("Arial", 0, 11));
        lblTotalGlosados.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTotalGlosados.setText("No Calculado");

        pgrGlosados.setFont(new java.awt.Font("Arial", 0, 11));

        lblPorcentajeGlosados.setFont(new java.awt.Font("Arial", 0, 11));
        lblPorcentajeGlosados.setHorizontalAlignment(SwingConstants.RIGHT);
        lblPorcentajeGlosados.setText("0%");

        jLabel8.setFont(new Font("Arial", 0, 12));
        jLabel8.setText("Tiempo de Validaci\u00f3n");

        lblTiempoTranscurrido.setFont(new java.awt.Font("Arial", 0, 11));
        lblTiempoTranscurrido.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTiempoTranscurrido.setText("No Calculado");
        lblTiempoTranscurrido.setHorizontalTextPosition(SwingConstants.RIGHT);

        jLabel7.setFont(new java.awt.Font("Arial", 0, 12));
        jLabel7.setText("Directorio de salida");

        txtDirOut.setEditable(false);
        txtDirOut.setHorizontalAlignment(JTextField.RIGHT);
        txtDirOut.setText("No Seleccionado");
        txtDirOut.setPreferredSize(new Dimension(245, 19));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING, false)
                .add(GroupLayout.LEADING, jLabel3)
                .add(GroupLayout.LEADING, jLabel7)
                .add(GroupLayout.LEADING, jLabel4)
                .add(GroupLayout.LEADING, jLabel5)
                .add(GroupLayout.LEADING, jLabel6, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                .add(GroupLayout.LEADING, jLabel8)
                .add(lblTiempoTranscurrido, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                .add(GroupLayout.LEADING, jPanel2Layout.createSequentialGroup()
                .add(pgrGlosados, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblPorcentajeGlosados, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .add(GroupLayout.LEADING, jPanel2Layout.createSequentialGroup()
                .add(pgrValidos, GroupLayout.PREFERRED_SIZE, 198, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblPorcentajeValidos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(lblTotalGlosados, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                .add(lblTotalRegistros, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(lblRegistrosValidos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, txtDirOut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(27, Short.MAX_VALUE)));
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .add(jLabel3)
                .add(21, 21, 21)
                .add(jLabel4)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblTotalRegistros)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel5)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblRegistrosValidos)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING)
                .add(pgrValidos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(lblPorcentajeValidos))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel6)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblTotalGlosados)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING)
                .add(pgrGlosados, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(lblPorcentajeGlosados))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel8)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblTiempoTranscurrido)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel7)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtDirOut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        jbtCancelar.setText("Cancelar");
        // Enabled only while a run is active: validar enables it, and ValidadorLoader's finally
        // block disables it.
        jbtCancelar.setEnabled(false);
        // A click reaches both listeners: the action listener marks the run as cancelled, and the
        // mouse listener calls OnClick, which is empty.
        jbtCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtCancelarActionPerformed(evt);
            }
        });
        jbtCancelar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                OnClick(evt);
            }
        });
        mnuArchivo.setText("Archivo");
        mnuArchivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuArchivoActionPerformed(evt);
            }
        });

        mnuItemArchivo.setText("Abrir");
        mnuItemArchivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuItemArchivoActionPerformed(evt);
            }
        });
        mnuArchivo.add(mnuItemArchivo);
        mnuItemArchivo.getAccessibleContext().setAccessibleName("\"Archivo\"");

        mnuItemSalir.setText("Salir");
        mnuItemSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuItemSalirActionPerformed(evt);
            }
        });
        mnuArchivo.add(mnuItemSalir);

        mbrBarraMenus.add(mnuArchivo);

        mnuAcciones.setText("Validar");

        mnuListaTipos.setText("Tipos de Archivo");
        // Kept disabled until a file is opened, so validar can read ARCHIVO_ACTUAL from Context
        // knowing it has been set.
        mnuListaTipos.setEnabled(false);
        mnuListaTipos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuListaTiposActionPerformed(evt);
            }
        });
        mnuAcciones.add(mnuListaTipos);

        mbrBarraMenus.add(mnuAcciones);

        mnuUtil.setText("Utilidades");

        mnuItemCargarNuevosTiposDeArchivo.setText("Cargar/Actualizar Tipos de Archivo");
        mnuItemCargarNuevosTiposDeArchivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuItemCargarNuevosTiposAction(evt);
            }
        });
        mnuUtil.add(mnuItemCargarNuevosTiposDeArchivo);

        mnuItemVerGlosas.setText("Glosario");
        mnuItemVerGlosas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuItemVerGlosasActionPerformed(evt);
            }
        });
        mnuUtil.add(mnuItemVerGlosas);

        mbrBarraMenus.add(mnuUtil);

        mnuAcerca.setText("Acerca de");

        mnuItemAcerca.setText("Acerca de...");
        mnuItemAcerca.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuItemAcercaActionPerformed(evt);
            }
        });
        mnuAcerca.add(mnuItemAcerca);

        mbrBarraMenus.add(mnuAcerca);

        setJMenuBar(mbrBarraMenus);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(jbtCancelar))
                .addContainerGap())
                .add(GroupLayout.TRAILING, jSeparator1)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(lblValidando, GroupLayout.PREFERRED_SIZE, 404, GroupLayout.PREFERRED_SIZE)
                .add(162, 162, 162)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jbtCancelar))
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(20, 20, 20)
                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblValidando, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
                .addContainerGap()));

        // Sizes the frame to the layouts' preferred sizes. The constructor then makes it
        // non-resizable, so this size is final.
        pack();
    }

    private void mnuListaTiposActionPerformed(ActionEvent evt) {
        System.out.println("mnuListaTiposActionPerformed");
    }

    /**
     * Version and build come from Context, where main stores them before the window is built.
     * DEFAULT_OPTION shows a single button.
     */
    private void mnuItemAcercaActionPerformed(java.awt.event.ActionEvent evt) {
        JOptionPane.showConfirmDialog(this, "Malla Validadora de Estructura \n Versi\u00f3n"
        + Context.getContext().getAttribute(Context.VERSION) + " - Build " + Context.getContext().getAttribute(Context.BUILD), "Acerca de...", JOptionPane.DEFAULT_OPTION);
    }

    /**
     * Packed before each showing so the table's preferred size applies, then centered over the
     * main window.
     */
    private void mnuItemVerGlosasActionPerformed(java.awt.event.ActionEvent evt) {
        jfrGlosas.pack();
        jfrGlosas.setVisible(true);
        jfrGlosas.setLocationRelativeTo(this);
    }

    /**
     * dispose releases the main frame directly and does not pass through the window-close
     * operation.
     */
    private void mnuItemSalirActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Copies a user-chosen XML rule file into the xml folder under its own name, after confirming
     * any overwrite. It then clears the Context entry for that type name and rebuilds the type
     * menu so the new type is offered.
     */
    private void mnuItemCargarNuevosTiposAction(java.awt.event.ActionEvent evt) {
        jfcSeleccionarArchivo.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
        jfcSeleccionarArchivo.setDialogTitle("Seleccione el archivo a cargar");
        jfcSeleccionarArchivo.resetChoosableFileFilters();
        jfcSeleccionarArchivo.addChoosableFileFilter(new MiFiltro ( "xml"));

        int returnVal = jfcSeleccionarArchivo.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // The destination keeps the selected file's name, and that name without its extension
            // becomes the menu text for the type.
            File fileDest = new File(System.getProperty("user.dir") + File.separator + "xml" + File.separator + jfcSeleccionarArchivo.getSelectedFile().getName());
            if (fileDest.exists()) {
                int res = JOptionPane.showConfirmDialog(this, "El archivo de reglas para el tipo de archivo ya existe, desea sobreescribirlo?", "Archivo Existente",
                        JOptionPane.YES_NO_OPTION);
                // Any answer other than Yes, including closing the dialog, leaves the existing
                // file untouched.
                if (res != JOptionPane.YES_OPTION) {
                    return;
                }
            }

            //Programacion para copiar el archivo seleccionado al directorio
            try {
                // Try-with-resources closes both channels even when the copy fails.
                // FileOutputStream truncates an existing destination, and transferFrom writes
                // srcChannel.size() bytes starting at position 0.
                try (FileChannel srcChannel = new FileInputStream(jfcSeleccionarArchivo.getSelectedFile()).getChannel();
                        FileChannel dstChannel = new FileOutputStream(fileDest).getChannel()) {
                    dstChannel.transferFrom(
                            srcChannel, 0, srcChannel.size());
                }

                // Removes the Context attribute keyed by the type name, the file name minus four
                // characters: "NC.xml" gives "NC".
                Context.getContext().removeAttribute(
                        fileDest.getName().substring(0, fileDest.getName().length() - 4));

                // Rebuilding lists the folder again, so the new or replaced type appears, and the
                // properties are reloaded.
                cargarListaTipos();

                JOptionPane.showConfirmDialog(this, "El archivo de reglas fue cargado satisfactoriamente", "Archivo cargado con Exito", JOptionPane.DEFAULT_OPTION);

            } catch (HeadlessException ex) {
                mostrarMensaje("Ocurrio un error copiando el archivo verifique que no este en uso por otra aplicaci\ufffdn "
                        + "o no se encuentre en la ubicaci\u00f3n seleccionada", "Error");
            } catch (IOException ex) {
                mostrarMensaje("Ocurrio un error copiando el archivo verifique que no este en uso por otra aplicaci\ufffdn"
                        + " o no se encuentre en la ubicaci\u00f3n seleccionada", "Error");
            }

        }
    }

    /**
     * Only stores STATUS_CANCELADO in Context. The button does not stop the worker thread itself.
     */
    private void jbtCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        Context.getContext().addAttribute(Context.STATUS_VALIDACION, Context.STATUS_CANCELADO);
    }

    private void OnClick(java.awt.event.MouseEvent evt) {
    }

    private void jfcSeleccionarArchivoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Asks for an output folder, rejects the input file's own folder, stores the output folder and
     * type in Context, locks the menus and starts ValidadorLoader on a new thread.
     */
    private void validar(String tipoArchivo) {

        jfcSeleccionarArchivo.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
        jfcSeleccionarArchivo.setDialogTitle("Seleccione la carpeta destino");
        jfcSeleccionarArchivo.resetChoosableFileFilters();

        int returnVal = jfcSeleccionarArchivo.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // Compares the input file's parent path with the chosen folder's path as strings.
            // ARCHIVO_ACTUAL is set here because the type menu opens only after a file is chosen.
            if (((File) Context.getContext().getAttribute(Context.ARCHIVO_ACTUAL)).getParent().equals(jfcSeleccionarArchivo.getSelectedFile().getPath())) {
                mostrarMensaje("No puede seleccionar el mismo directorio de el archivo de entrada", "Carpeta destino no v\u00e1lida");
                return;
            }
            // A separator is appended so later code can concatenate file names directly: "/out" is
            // stored as "/out/", and crearPaquete builds "/out/ABC.pak" from it.
            Context.getContext().addAttribute(Context.DIRECTORIO_SALIDA, (jfcSeleccionarArchivo.getSelectedFile().getPath() + File.separator));
            Context.getContext().addAttribute(Context.TIPO_ARCHIVO, tipoArchivo);

            // Set to INICIADO before the thread starts, so a CANCELADO left by an earlier cancel
            // does not carry into this run.
            Context.getContext().addAttribute(Context.STATUS_VALIDACION, Context.STATUS_INICIADO);
            jbtCancelar.setEnabled(true);
            lblValidando.setText("Validando Archivo. Por favor espere...");
            // Disabling the menus stops a second run, or a change to Context, while the worker
            // reads it. ValidadorLoader's finally block enables them again.
            mnuAcciones.setEnabled(false);
            mnuArchivo.setEnabled(false);
            mnuUtil.setEnabled(false);
            jPanel1.setEnabled(false);

            // The run happens off the event dispatch thread, so the window keeps painting and the
            // Cancelar button stays clickable.
            Thread t = new Thread(new ValidadorLoader(this));
            t.start();
        }
    }

    /**
     * Every message in this window goes through here, so informational notices also show the error
     * icon.
     */
    private void mostrarMensaje(String msg, String titulo) {
        JOptionPane.showMessageDialog(this, msg, titulo, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Stores the chosen file in Context, previews its first lines, enables the type menu and
     * resets the statistics panel.
     */
    private void mnuItemArchivoActionPerformed(java.awt.event.ActionEvent evt) {

        jfcSeleccionarArchivo.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
        jfcSeleccionarArchivo.setDialogTitle("Seleccione el archivo a validar");
        jfcSeleccionarArchivo.resetChoosableFileFilters();
        // Filters on the "txt" extension in either case, and lists folders so the user can browse.
        jfcSeleccionarArchivo.addChoosableFileFilter(new MiFiltro ( "txt"));

        int returnVal = jfcSeleccionarArchivo.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            Context.getContext().addAttribute(Context.ARCHIVO_ACTUAL, jfcSeleccionarArchivo.getSelectedFile());
            leerArchivo(jfcSeleccionarArchivo.getSelectedFile().toString(), txtTexto);
            mnuListaTipos.setEnabled(true);
            // A new EstadisticasBean resets every label and bar to that bean's starting values, so
            // figures from an earlier run are not shown next to a new file.
            setearEstadisticas(new EstadisticasBean());
        }
    }

    private void mnuArchivoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Copies one statistics bean into the panel. JProgressBar's default range is 0..100, so the
     * percentages map directly onto the bars, and the bar's model keeps values outside that range
     * at its bounds.
     */
    private void setearEstadisticas(EstadisticasBean estadisticas) {
        lblRegistrosValidos.setText(estadisticas.getValidosString());
        lblTotalGlosados.setText(estadisticas.getGlosadosString());
        lblTiempoTranscurrido.setText(estadisticas.getTiempoString());
        lblTotalRegistros.setText(estadisticas.getTotalRegistrosString());
        pgrGlosados.setValue(estadisticas.getPctGlosados());
        pgrValidos.setValue(estadisticas.getPctValidos());
        lblPorcentajeValidos.setText(estadisticas.getPctValidos() + "%");
        lblPorcentajeGlosados.setText(estadisticas.getPctGlosados() + "%");
        txtDirOut.setText(estadisticas.getDirectorioOut());
    }

    /**
     * Version and build go into Context before the UI is built. The window is then created on the
     * event dispatch thread, and the type menu is filled only after the window is visible.
     */
    public static void main(String[] args) {

        String version = "5.12";
        String build = "5.12";

        Context.getContext().addAttribute(Context.BUILD, build);
        Context.getContext().addAttribute(Context.VERSION, version); 

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                Aplication mw = new Aplication();
                mw.pack();
                mw.setVisible(true);
                mw.cargarListaTipos();
            }
        });
    }

    /**
     * Background task that runs one validation from the values validar left in Context. It reports
     * through the owning window and always restores the controls when it ends.
     */
    public class ValidadorLoader implements Runnable {

        private final Aplication ventana;

        public ValidadorLoader(Aplication ventana) {
            this.ventana = ventana;
        }

        public void run() {

            try {
                // The form type is "BDUA" followed by the chosen type: "MC" gives "BDUAMC". It is
                // stored back into Context and read again on the next lines.
                String formatoValidar = "BDUA" + Context.getContext().getAttribute(Context.TIPO_ARCHIVO);

                Context.getContext().addAttribute(Context.TIPO_FORMULARIO, formatoValidar);

                String destino = (String) Context.getContext().getAttribute(Context.DIRECTORIO_SALIDA);
                String tipoFormulario = (String) Context.getContext().getAttribute(Context.TIPO_FORMULARIO);
                FormularioModel formulario = new FormularioModel(tipoFormulario);

                // The form model is registered in Context under its own type string.
                Context.getContext().addAttribute(formulario.getTipoFormulario(), formulario);

                formulario.setEstadisticas(new EstadisticasBean());

                //Validar Nombre
                int nombreValido = Validador.ValidarNombreArchivo();

                // Positive codes 1 to 10 each show one message and end the run without validating.
                // Only a result of 0 or less reaches Validador.validar. A code above 10 shows
                // nothing and also ends the run.
                if (nombreValido > 0) {
                    switch (nombreValido) {
                        case 1:
                            ventana.mostrarMensaje("Estructura del nombre de archivo no valida", "Importante");
                            break;
                        case 2:
                            ventana.mostrarMensaje("Mes del archivo no valido en el nombre del archivo", "Importante");
                            break;
                        case 3:
                            ventana.mostrarMensaje("A\ufffdo del archivo no valido en el nombre del archivo", "Importante");
                            break;
                        case 4:
                            ventana.mostrarMensaje("No se pudo cargar el archivo xml de entidades", "Importante");
                            break;
                        case 5:
                            ventana.mostrarMensaje("No existe el archivo xml de entidades", "Importante");
                            break;
                        case 6:
                            ventana.mostrarMensaje("Codigo de entidad no valido en el nombre del archivo", "Importante");
                            break;
                        case 7:
                            ventana.mostrarMensaje("Codigo de departamento no valido en el nombre del archivo", "Importante");
                            break;
                        case 8:
                            ventana.mostrarMensaje("No se pudo cargar el archivo xml de municipio", "Importante");
                            break;
                        case 9:
                            ventana.mostrarMensaje("No existe el archivo xml de municipio", "Importante");
                            break;
                        case 10:
                            ventana.mostrarMensaje("Codigo de municipio no valido en el nombre del archivo", "Importante");
                            break;
                    }

                } else {
                    // Starts false and becomes true once a processed file reports glosados
                    // records. It decides whether a package is built.
                    boolean inconsistencias = false;
                    EstadisticasBean estadisticas = null;

                    // Crypto and general failures are only logged, which leaves estadisticas null.
                    // CancelarException is rethrown to the outer catch, and since run() cannot
                    // throw checked exceptions, it must be unchecked.
                    try {
                        estadisticas = Validador.validar();
                    } catch (NoSuchPaddingException ex) {
                        Logger.getLogger(Aplication.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (NoSuchAlgorithmException ex) {
                        Logger.getLogger(Aplication.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (InvalidKeyException ex) {
                        Logger.getLogger(Aplication.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (IllegalBlockSizeException ex) {
                        Logger.getLogger(Aplication.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (BadPaddingException ex) {
                        Logger.getLogger(Aplication.class.getName()).log(Level.SEVERE, null, ex);

                    } catch (CancelarException ex) {
                        throw ex;
                    } catch (Exception ex) {
                        Logger.getLogger(Aplication.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // A null result, from a logged failure or from validar itself, becomes a
                    // GeneralException. The outer catch shows its message and resets the panel.
                    if (estadisticas == null) {
                        throw new GeneralException("Ocurrio un error validando el archivo", null);
                    }

                    // The statistics are shown before packaging, so the counts stay visible
                    // whatever happens after.
                    ventana.setearEstadisticas(estadisticas);

                    // Visits each file model of the form. Files with no input name are skipped,
                    // and for the others the current file, type and model index are written to
                    // Context.
                    for (int i = 0; i < formulario.getArchivosValidar().size(); i++) {
                        ArchivoModel modeloArchivo = formulario.getArchivosValidar().get(i);
                        String tipoArchivo = modeloArchivo.getTipoArchivo();
                        formulario.setVersion(modeloArchivo.getVersion());
                        if (modeloArchivo.getNombreArchivoEntrada() != null) {
                            File archivo = new File(modeloArchivo.getNombreArchivoEntrada());
                            // ARCHIVO_ACTUAL is overwritten on each pass, so crearPaquete later
                            // names the package after the last file that had an input name.
                            Context.getContext().addAttribute(Context.ARCHIVO_ACTUAL, archivo);
                            Context.getContext().addAttribute(Context.TIPO_ARCHIVO, tipoArchivo);
                            Context.getContext().addAttribute(Context.MODELO_ARCHIVO_ACTUAL, Integer.valueOf(i));

                            // Every file receives the same statistics object, so the glosados
                            // check gives the same answer for each file.
                            modeloArchivo.setEstadisticas(estadisticas);
                            if (!inconsistencias) {
                                // Once true it stays true: one file with glosados records blocks
                                // the package.
                                inconsistencias = estadisticas.getRegistrosGlosados() > 0L;
                            }
                        }
                    }
                         System.out.println("Tipo formulario 1: " + tipoFormulario );
                        System.out.println("formulario 2: "+formulario);
                        // The package is built only when no file had glosados records. The notice
                        // is shown after crearPaquete returns.
                        if (!inconsistencias) {
                            Aplication.this.crearPaquete(formulario, destino);
                            ventana.mostrarMensaje("Se va a generar el paquete con los registros validos del archivo", "Importante");
                        } else {
                            ventana.mostrarMensaje("Se encontraron inconsistencias en los archivos, por lo que no se creo el paquete\n", "Importante");
                        }
                }

            } catch (CancelarException ex) {
                ventana.mostrarMensaje(ex.getMessage(), "Error");
                ventana.setearEstadisticas(new EstadisticasBean());

            } catch (GeneralException ex) {
                ventana.mostrarMensaje(ex.getMessage(), "Error");
                ventana.setearEstadisticas(new EstadisticasBean());

            } finally {

                // The finally block runs on every exit, including unexpected runtime exceptions,
                // so the menus, the status label and the Cancelar button always return to their
                // idle state.
                ventana.mnuAcciones.setEnabled(true);
                ventana.mnuArchivo.setEnabled(true);
                ventana.mnuUtil.setEnabled(true);
                ventana.lblValidando.setText("");
                ventana.jbtCancelar.setEnabled(false);
                ventana.jPanel1.setEnabled(true);
            }

        }

    }

    /**
     * Chooser filter that accepts folders and files ending in "." plus the extension in
     * all-lowercase or all-uppercase form.
     */
    class MiFiltro extends FileFilter {
        //Accepts directories and files with the given extension in lower or upper case.

        public String extension;

        public MiFiltro(String ext) {
            extension = ext;
        }

        @Override
        public boolean accept(File f) {
            String filename = f.getName();
            // With "txt": "a.txt" and "A.TXT" pass, "a.Txt" fails, and any directory passes so the
            // user can navigate.
            return filename.endsWith("." + extension.toLowerCase()) || f.isDirectory() || filename.endsWith("." + extension.toUpperCase()) ;
        }

        //The description of this filter
        @Override
        public String getDescription() {
            // Shown in the chooser's filter list, for example "*.xml".
            return "*." + extension;
        }
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    /**
     * Builds the .pak name from the output folder and the current input file name, collects the
     * form's output files plus a new XML summary, and calls PaqueteModel.empaquetar. Each problem
     * is reported with a message, and nothing is thrown.
     */
    public void crearPaquete(FormularioModel formulario, String destino) {
        String nombreArchivo = ((File) Context.getContext().getAttribute(Context.ARCHIVO_ACTUAL)).getName();
        // Drops the last four characters of the input name and adds ".pak": with output folder
        // "/out/" and file "ABC.txt" the result is "/out/ABC.pak".
        String nombrePaquete = (String) Context.getContext().getAttribute(Context.DIRECTORIO_SALIDA) + nombreArchivo.substring(0, nombreArchivo.length() - 4) + ".pak";

        if (nombrePaquete == null) {
            mostrarMensaje("No se definio formato para el nombre del paquete en el archivo de configuracion de " + formulario.getTipoFormulario(), "Adventencia");
            return;
        }

        List<String> archivos = formulario.getArchivosSalida();
        // Nothing is written, not even the summary, when the form produced no output files.
        if (archivos.isEmpty()) {
            mostrarMensaje("No hay registros validos para empaquetar", "Adventencia");
            return;
        }

        Iterator<String> iterArch = archivos.iterator();
        // The file paths are map keys, so a path that appears twice is listed once in the package.
        Map<String, Boolean> lista = new HashMap<>();
        while (iterArch.hasNext()) {
            lista.put(iterArch.next(), true);
        }

        // The summary is written before packaging so that its own path can be added to the same
        // list.
        String archivoXML = crearResumenXML(formulario, destino, lista);
        lista.put(archivoXML, true);

        PaqueteModel paquete = new PaqueteModel(nombrePaquete, lista, destino);

        try {
            // Any packaging failure becomes a warning that includes the exception message, and the
            // output files already written stay on disk.
            paquete.empaquetar();
        } catch (Exception e) {
            mostrarMensaje("No se pudo crear el paquete con los archivos de salida Error:" + e.getMessage(), "Adventencia");
        }

    }

    /**
     * Writes an XML summary next to the package and returns its path. The root Paquete holds a
     * Formulario node with three Campo entries (form type, VersionMalla, form version) and an
     * Archivos node. Checked failures become GeneralException.
     */
    private String crearResumenXML(FormularioModel formulario, String destino, Map<String, Boolean> archivoslista) {

        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document document = documentBuilder.newDocument(); 
            
            Element rootElement = document.createElement("Paquete");
            document.appendChild(rootElement);
            
            Element nodoFormulario = document.createElement("Formulario");

            Element campo = document.createElement("Campo");
            campo.setAttribute("TipoFormulario", formulario.getTipoFormulario());
            nodoFormulario.appendChild(campo);
            
            campo = document.createElement("Campo");
            campo.setAttribute("VersionMalla", Context.VERSION_MALLA);
            nodoFormulario.appendChild(campo);
            
            campo = document.createElement("Campo");
            campo.setAttribute("VersionFormulario", formulario.getVersion());
            nodoFormulario.appendChild(campo);
            rootElement.appendChild(nodoFormulario );
            
            Element archivos  = document.createElement("Archivos");
            
            // Loops over every file model of the form, but only models with an output file name
            // add entries.
            for (int i = 0; i < formulario.getArchivosValidar().size(); i++) {
                
               // A new builder on each pass, so each file's hex digest starts empty.
               StringBuilder hashBuilder = new StringBuilder();
     
                ArchivoModel modeloArchivo = formulario.getArchivosValidar().get(i);
                if (modeloArchivo.getNombreArchivoSalida() != null) {
                    Element archivo = document.createElement("Archivo");
                    Element registro = document.createElement("Registro");
                    Element Codhash = document.createElement("Hash");
                    File filetmp = new File(modeloArchivo.getNombreArchivoSalida());
                    String nombre = filetmp.getName();
                      
                   // Same chunked SHA-1 and two-digit hex encoding used in validar_xml, applied
                   // here to the output file.
                   MessageDigest digest = MessageDigest.getInstance("SHA-1");            
                    FileInputStream input = new FileInputStream(modeloArchivo.getNombreArchivoSalida());
                    byte[] dataBytes = new byte[1024];
                    int bytesRead = -1;
                    while((bytesRead = input.read(dataBytes)) != -1)
                    {
                        digest.update(dataBytes, 0, bytesRead);
                    }
                    input.close();
                    byte[] mdbytes = digest.digest();
                    for (int j = 0; j < mdbytes.length; j++) {
                        hashBuilder.append(Integer.toString((mdbytes[j] & 0xff) + 0x100, 16).substring(1));
                    }
                        
                    System.out.println("Hash : " + hashBuilder.toString());
                      
                    archivo.setAttribute("Tipo", modeloArchivo.getTipoArchivo());
                    archivo.setAttribute("Nombre", nombre);  
                    // Cantidad takes the valid-record count as text from the statistics stored on
                    // this model during the worker's loop.
                    registro.setAttribute("Cantidad",  modeloArchivo.getEstadisticas().getValidosString());  
                    Codhash.setAttribute("Cadena",  hashBuilder.toString());  
                    // Hash, Registro and Archivo are added as sibling children of Archivos, in
                    // that order, not nested. A reader has to pair them by position, in groups of
                    // three.
                    archivos.appendChild(Codhash);
                    archivos.appendChild(registro );
                    archivos.appendChild(archivo);
                    
                    // Appending a node that is already in place moves it and does not copy it, so
                    // the root keeps a single Archivos. If no model has an output name, Archivos
                    // is never added.
                    rootElement.appendChild(archivos);
                }
            }
             
        String nombreArchivo = ((File) Context.getContext().getAttribute(Context.ARCHIVO_ACTUAL)).getName();
        String rutaDestinos = (String) Context.getContext().getAttribute(Context.DIRECTORIO_SALIDA);
        // Recomputes the same package name crearPaquete builds, from the same two Context values.
        String nombrePaquete = rutaDestinos + nombreArchivo.substring(0, nombreArchivo.length() - 4) + ".pak";

        // Cuts at the last dot and adds ".XML": "/out/ABC.pak" becomes "/out/ABC.XML". The dot
        // searched for is always the one before "pak".
        String nombreXML = nombrePaquete.substring(0, nombrePaquete.lastIndexOf(".")) + ".XML";
        System.out.println("nombreXML: " + nombreXML); 
                          
        DOMSource source = new DOMSource(document);
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        // A default identity transformer serializes the DOM unchanged, with no extra output
        // properties set.
        Transformer transformer = transformerFactory.newTransformer(); 
  
        StringWriter sw = new StringWriter();
        StreamResult sr = new StreamResult(sw); 
        
        transformer.transform(source,sr); 
   
        String xml = sw.toString();  
        
        // FileWriter uses the platform default charset, and println adds a line separator after
        // the XML text.
        PrintWriter xmlf = new PrintWriter(new FileWriter(nombreXML));
        xmlf.println(xml); 
        xmlf.close(); 
     
            return nombreXML;
        } catch (ParserConfigurationException ex) { 
             throw new GeneralException ( "No se pudo crear el archivo resumen de la validacion ",ex);
        
        } catch (DOMException ex) { 
             throw new GeneralException ( "No se pudo crear el archivo resumen de la validacion ",ex);  
            
         } catch (NoSuchAlgorithmException ex) { 
             throw new GeneralException ( "No se pudo crear el archivo resumen de la validacion ",ex);   
            
        } catch (IOException ex) { 
             throw new GeneralException ( "No se pudo crear el archivo resumen de la validacion ",ex);  
        } catch (TransformerException ex) { 
             throw new GeneralException ( "No se pudo crear el archivo resumen de la validacion ",ex);  
        } 
    }

}
