/*
 * Builds a Swing window that lists the project's compression, expansion and exchange processes and
 * its heat exchangers, each with the technological design class chosen for it. From that window
 * the user can switch a row to another design class, run the design of the selected rows, or
 * delete one row. init_ reads the project into vTechnoProcess and vTechnoHx, builds one design
 * object per entry and hands it to addTechnoVector. It records name-to-class pairs in
 * vProcessTD_List and vHxTD_list, then flattens everything into vTD_List, which updateTablet
 * copies into data_t for the table. The name-to-class lists are written by saveCompParameters and
 * reread by readCompParameters, and init_ consults them, so a saved choice only takes effect if it
 * is read before init_ runs. The double-click, design and suppress handlers all find their row in
 * vTD_List by component name plus class name, then act on the matching entry of vTechno.
 */
package cyveVia;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/** generic pilot for technological design
*/

public class TechnoDesignPilot extends ExtPilot {
	
	/**
	 * Set to true at the start of init_.
	 */
	boolean isInitialized = false;
	boolean isBuilt = false;
	/**
	 * Parallel arrays indexed like the project's editor component list; init_ fills them with each
	 * component's type and name.
	 */
	String [] composant;
	String [] nomComposant;

	String hxName;
	String echSettings = "";
	String compressorName = "";

	//List of available technodesigns
    String[] technoProcesses = {"TechnoNozzle","TechnoTurb","TechnoGenericTurboCompr","TechnoTurboCompr","VolumCompr","MultiStageMappedTurbine","MultiStageMappedTurboCompr"};
	/**
	 * Choices offered by the double-click combo for rows of kind "HeatEx"; every other row is
	 * offered technoProcesses.
	 */
	String[] technoHxes = {"TechnoHx","TechnoEvapoCondensor","TechnoEvaporator","TechnoCondensor"};

    //Process technodesigns list : <componentName , technoDesign>
    Vector vProcessTD_List;
    //Heat exchangers technodesigns list : <hxName , technoDesign>
    Vector vHxTD_list;
    
	//Process + Hx technodesigns list : <"HeatEx",technoDesignName,hxName,hotProcess,hotAmont,hotAval,coldProcess,coldAmont,coldAval>
    //<"Compression"/"Expansion"/"Exchange",technoDesignName,compName,amontName,avalName>   
    Vector vTD_List;
    
    // processes : <"Compression"/"Expansion"/"Exchange",compName,amontName,avalName>
    Vector vTechnoProcess;
    // heat exchangers : <hxName,hotProcess,hotAmont,hotAval,coldProcess,coldAmont,coldAval>
    Vector vTechnoHx;
   
    TechnoHx technoEchangeur;

    double Te;
    double Tf;
    double massFlow;
    double DTsurch;
    double DTssrefr;
    double Aech;
    double Uech;
    double AechReel;
    double U_ech;
    double Preservoir;
    double tauTurb;
    double DeltaHech;
    double mCpmin;
    double mCpmax;
    double NUT;
    double R;
    double epsilon;
    double AdesignEch;
    double DeltaH;
    /**
     * Filled in bMakeDesign from the heat exchanger's project properties just before it is copied
     * into the design object's UA.
     */
    double UAech;
    double T2;
    double Tech;
    double Pech;
    double Vech;
    double Hech;
    double mCpEau;
    double mCpAir;
    double lambdaVol;
    double N_value;
    double Vs;
    
    PointThopt amontChaud;
    PointThopt avalChaud;
    PointThopt amontFroid;
    PointThopt avalFroid;
    PointThopt amontCompr;
    
    /**
     * Separator for the console traces and for the key=value pairs written by saveCompParameters.
     */
    String tab = "\t";
	String ligne = "\n";
	
	/**
	 * Rows of [name, kind, design class], rebuilt by updateTablet. The table model reads this
	 * field on every call, so replacing the array is picked up by the next repaint.
	 */
	Object [][] data_t;
    Object [] nom_t;
	private TableModel dataModelt;    

    JScrollPane scrollpanet;
	JTableHeader JTMt;
	JTable tableViewt;

	/**
	 * Lays out the buttons and table at fixed positions and wires the listeners. The table starts
	 * with zero rows; it is filled only when init_ runs from the "load" button.
	 */
	public TechnoDesignPilot()
	{
		super();
		setTitle("Generic pilot for technological design");
		// With no layout manager every component needs explicit bounds; addNotify later shifts
		// them all by the frame insets.
		getContentPane().setLayout(null);
		setSize(640,590);
		setVisible(false);
		
		bInitialSettings.setText("Set the technological design screens");
		bInitialSettings.setActionCommand("load");
		getContentPane().add(bInitialSettings);
		bInitialSettings.setBounds(192,0,288,36);
				
		lDesignSettings.setText("Design settings");
		getContentPane().add(lDesignSettings);
		lDesignSettings.setForeground(Color.blue);
		lDesignSettings.setFont(new Font("Dialog", Font.BOLD, 18));
		lDesignSettings.setBounds(12,0,553,25);
		
		bMakeDesign.setText("Design the selected components");
		bMakeDesign.setActionCommand("Design the selected components");
		getContentPane().add(bMakeDesign);
		bMakeDesign.setBounds(132,372,252,37);
		
		bSuppress.setText("Suppress");
		bSuppress.setActionCommand("Suppress");
		getContentPane().add(bSuppress);
		bSuppress.setForeground(Color.red);
		bSuppress.setBounds(492,0,143,33);
				
		SymWindow aSymWindow = new SymWindow(this);
		addWindowListener(aSymWindow);
		
		SymAction lSymAction = new SymAction();
		bInitialSettings.addActionListener(lSymAction);
		bMakeDesign.addActionListener(lSymAction);		
		bSuppress.addActionListener(lSymAction);
        		
		type = "generic techno design pilot";
		
		vProcessTD_List = new Vector();
		vHxTD_list = new Vector();
		
		// An empty 0x3 array makes the model report zero rows until init_ builds real data.
		data_t = new Object[0][3];
		
	    // setTable_t creates scrollpanet and tableViewt, so it must run before either is added or
	    // sized below.
	    setTable_t();
	    
	    getContentPane().add(scrollpanet);
	    
	    scrollpanet.setBounds(0,50,500,310);	   
	    scrollpanet.setBackground(getBackground());	    
		tableViewt.setBounds(0, 50,500,300);
		
	    SymMouse aSymMouse = new SymMouse(this);
	    tableViewt.addMouseListener(aSymMouse);
	    
	}
	
	public String getPilotType() {
		return type;
	}

	public String getClassDescription()
	{
		return "generic pilot for technological design\n\n\nauthor : A. Durand september 2008";
	}


	void setupProject()
	{
	
	}
	
	/**
	 * Every time the window is shown it is moved back to 50,50.
	 */
	public void setVisible(boolean b) {
		if(b) {
			setLocation(50, 50);
		}
		super.setVisible(b);
	}

	/**
	 * The size set in the constructor is meant for the content area. Once the peer exists, the
	 * window grows by the insets and each content component is shifted by the left and top insets.
	 * With insets left 4 and top 23, the button at 192,0 moves to 196,23.
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		super.addNotify();

		// The flag stops a second addNotify from shifting the components a second time.
		if (fComponentsAdjusted)		return;

		// Adjust components according to the insets
		Insets ins = getInsets();
		setSize(ins.left + ins.right + d.width, ins.top + ins.bottom + d.height);
		Component[] components = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(ins.left, ins.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	/**
	 * Disposes the pilot only when the closing event comes from that pilot's own window.
	 */
	static class SymWindow extends java.awt.event.WindowAdapter
	{
		final TechnoDesignPilot pilot;
		SymWindow(TechnoDesignPilot pilot) { this.pilot = pilot; }
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == pilot)
				pilot.TechnoDesignPilot_WindowClosing(event);
		}
	}

	void TechnoDesignPilot_WindowClosing(java.awt.event.WindowEvent event)
	{
		this.dispose();
	}

	
	JButton bInitialSettings = new JButton();
	JLabel lDesignSettings = new JLabel();
	JButton bMakeDesign = new JButton();
	JButton bSuppress = new JButton();


	/**
	 * Sends each button's event to its handler by comparing the event source with the three button
	 * fields.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == bInitialSettings)
				bInitialSettings_actionPerformed(event);
			else if (object == bMakeDesign)
				bMakeDesign_actionPerformed(event);
			else if (object == bSuppress)
				bSuppress_actionPerformed(event);
		}
	}

	/**
	 * Rebuilds all design objects from the current project. Processes go first, then heat
	 * exchangers, and any process used by an exchanger is removed from the process list. Each
	 * class is chosen from the saved name-to-class list, falling back to a default. The table is
	 * refreshed at the end.
	 */
	public void init_()
	{
	    isInitialized = true;
	    
	    proj = getProjet();
	    // setupProject is an empty hook here, so this call does nothing.
	    setupProject();
	    
	    // Each entry is a string from which Util.extr_value pulls the "type" and "name" values.
	    String [] listComp = proj.getEditorComponentList();
	    composant = new String [listComp.length];
	    nomComposant = new String [listComp.length];
	    
	    String [] args;
	    
	    vTechnoProcess = new Vector();
	    String amont = "";
	    String aval = "";
	    
	    for(int i=0;i<listComp.length;i++)
	    {
	    	composant[i] = Util.extr_value(listComp[i],"type");
	    	nomComposant[i] = Util.extr_value(listComp[i],"name");
	    	System.out.println(composant[i] + tab + nomComposant[i]);
	    	args = new String[2];
	        args[0] = "process";
	        args[1] = nomComposant[i];
	        try
	        {
	        	// For a process, property element 1 is the upstream point name and element 2 the
	        	// downstream one. An exception for one component drops only that component, and
	        	// the loop goes on.
	        	Vector vProp = proj.getProperties(args);

	        	amont = (String)vProp.elementAt(1);
	        	aval = (String)vProp.elementAt(2);
	        	System.out.println( amont + tab + aval);
	        	
	        	// Only these three process types get a design; other component types are read but
	        	// not kept.
	        	if ((composant[i].equals("Compression"))||(composant[i].equals("Expansion"))||(composant[i].equals("Exchange")))
	        	{
	        		Object [] obj = new Object [4];
	        		obj[0] = composant[i];
	        		obj[1] = nomComposant[i];
	        		obj[2] = amont;
	        		obj[3] = aval;
	        		
	        		vTechnoProcess.addElement(obj);
	        	}
	        }
	        catch(Exception e1) 
	        {
	        	
	        }
	    }
	    System.out.println();
	    // For a heat exchanger, element 0 names the hot process and element 1 the cold one. Those
	    // two processes are then queried for their upstream and downstream points.
	    String [] listHX = proj.getHxList();
	    vTechnoHx = new Vector();	    
	    for(int i=0;i<listHX.length;i++)
	    {
	    	String hotFluid = "";
	    	String coldFluid = "";
	    	args = new String[2];
	        args[0] = "heatEx";
	        args[1] = listHX[i];
	        try
	        {
	        	Vector vProp = proj.getProperties(args);
	        	hotFluid = (String)vProp.elementAt(0);
	        	coldFluid = (String)vProp.elementAt(1);
	        	System.out.println( hotFluid + tab + coldFluid);
	        	
	        	
	        	args[0] = "process";
	        	args[1] = hotFluid;
	        	vProp = proj.getProperties(args);
	        	amont = (String)vProp.elementAt(1);
	        	aval = (String)vProp.elementAt(2);
	        	System.out.println( amont + tab + aval);
	        	
	        	args[1] = coldFluid;
	        	vProp = proj.getProperties(args);
	        	String amont_f = (String)vProp.elementAt(1);
	        	String aval_f = (String)vProp.elementAt(2);
	        	System.out.println( amont_f + tab + aval_f);
	        	
	        	// The slot order must match the vTechnoHx comment, because setup_vTD_List copies
	        	// all seven slots in that order.
	        	Object [] obj = new Object [7];
	        	obj[0] = listHX[i];
	        	obj[1] = hotFluid;
	        	obj[2] = amont;
	        	obj[3] = aval;
	        	obj[4] = coldFluid;
	        	obj[5] = amont_f;
	        	obj[6] = aval_f;
	        	
	        	vTechnoHx.addElement(obj);
	        	
	        	//Suppress the Exchange TechnoDesigns in vTechnoProcess
	        	for (int k=0;k<vTechnoProcess.size();k++)
	        	{
	        		// Only the first matching Exchange entry is removed per fluid. The break also
	        		// stops the loop before the shifted indices could skip an element.
	        		Object [] ob = (Object [])vTechnoProcess.elementAt(k);
	        		if (ob[0].equals("Exchange")&&ob[1].equals(hotFluid))
	        		{
	        			vTechnoProcess.removeElementAt(k);
	        			break;
	        		}
	        	}
	        	for (int k=0;k<vTechnoProcess.size();k++)
	        	{
	        		Object [] ob = (Object [])vTechnoProcess.elementAt(k);
	        		if (ob[0].equals("Exchange")&&ob[1].equals(coldFluid))
	        		{
	        			vTechnoProcess.removeElementAt(k);
	        			break;
	        		}
	        	}
	        }
	        catch(Exception e1) 
	        {
	        	
	        }
	    }
	    
	    //---- Turbocompressors/Turbines/nozzles
    	// This loop runs after the heat exchanger loop, so Exchange processes already claimed by
    	// an exchanger have been dropped and get no stand-alone TechnoExch design.
    	for (int i=0;i<vTechnoProcess.size();i++)
    	{
    		Object [] obj = (Object [])vTechnoProcess.elementAt(i);
    		String type = (String)obj[0];
    		
    		// The endpoints are built from the point names stored in slots 2 and 3.
    		PointThopt Amont = new PointThopt(proj,(String)obj[2]);
    		PointThopt Aval = new PointThopt(proj,(String)obj[3]);
    		
    		ExtTechnoDesign technoProcess = null;
    		
    		String typeTD = "";
    		// getProcessTD_type returns "VolumCompr" when no class was saved for this name. That
    		// default decides the fallback branch below.
    		typeTD = getProcessTD_type((String)obj[1]);

        	// Any class that is not a turbocompressor becomes VolumCompr, and typeTD is rewritten
        	// so the recorded class matches the object.
        	if (type.equals("Compression"))
        	{        		
        		if (typeTD.equals("TechnoTurboCompr"))
                {
                	technoProcess = new TechnoTurboCompr(proj,(String)obj[1],Amont,Aval);
                	// 1 <-> name of the compressor
                }
                else if (typeTD.equals("TechnoGenericTurboCompr"))
                {
                	technoProcess = new TechnoGenericTurboCompr(proj,(String)obj[1],Amont,Aval);
                }
                else if (typeTD.equals("MultiStageMappedTurboCompr"))
                {
                	technoProcess = new MultiStageMappedTurboCompr(proj,(String)obj[1],Amont,Aval);
                }
                else
                {
                	technoProcess = new VolumCompr(proj,(String)obj[1],Amont,Aval);
                	// 1 <-> name of the compressor 
                	typeTD = "VolumCompr";
                }        		
        	}
        	else if (type.equals("Expansion"))
        	{
        		// A new expansion gets the default "VolumCompr", which falls into the last branch,
        		// so it becomes a TechnoTurb.
        		if (typeTD.equals("TechnoNozzle"))
                {
        			technoProcess = new TechnoNozzle(proj,(String)obj[1],Amont,Aval);

                }
        		else if (typeTD.equals("MultiStageMappedTurbine"))
                {
        			technoProcess = new MultiStageMappedTurbine(proj,(String)obj[1],Amont,Aval);
                }
                else
                {
                	technoProcess = new TechnoTurb(proj,(String)obj[1],Amont,Aval);
                	typeTD = "TechnoTurb";                	
                }
        	}
        	else if (type.equals("Exchange"))
        	{
        		// Exchange processes always use TechnoExch, whatever class was saved.
        		technoProcess = new TechnoExch(proj,(String)obj[1],Amont,Aval);
        		typeTD = "TechnoExch";
        	}
        	addTechnoVector(technoProcess);
        	
        	Object [] ob = new Object [2];//<name,techno>
        	ob[0] = obj[1];
        	ob[1] = typeTD;
        	// This is an upsert keyed on component name: an entry from saved parameters is
        	// replaced, otherwise one is appended. Calling init_ again therefore does not
        	// duplicate names.
        	int k = -1;
        	for (int j=0;j<vProcessTD_List.size();j++)
        	{
        		Object obje [] = (Object [])vProcessTD_List.elementAt(j);
        		if (obje[0].equals(obj[1]))
            	{
            		k = j;
            		break;
            	}
        	}
        	if (k == -1)
        	{
        		vProcessTD_List.addElement(ob);
        	}
        	else
        	{
        		vProcessTD_List.setElementAt(ob,k);
        	}
        			
    	}
    	
    	//---- HeatExchangers    	
    	for (int i=0;i<vTechnoHx.size();i++)
    	{
    		Object [] obj = (Object [])vTechnoHx.elementAt(i);
    		
    		PointThopt Amont = new PointThopt(proj,(String)obj[2]);
    		PointThopt Aval = new PointThopt(proj,(String)obj[3]);
    		PointThopt AmontFroid = new PointThopt(proj,(String)obj[5]);
    		PointThopt AvalFroid = new PointThopt(proj,(String)obj[6]);
    		
    		TechnoHx technoExch = null;
    		// getHxTD_type falls back to "TechnoHx" for an exchanger with no saved class. Any name
    		// other than the three specific classes builds a TechnoHx.
    		String typeTD = getHxTD_type((String)obj[0]);
    		if (typeTD.equals("TechnoEvapoCondensor"))
            {
            	technoExch = new TechnoEvapoCondensor(proj,(String)obj[0],Amont,
            			Aval,AmontFroid,AvalFroid);
            }
    		else if (typeTD.equals("TechnoEvaporator"))
            {
            	technoExch = new TechnoEvaporator(proj,(String)obj[0],Amont,
            			Aval,AmontFroid,AvalFroid);
            }
    		else if (typeTD.equals("TechnoCondensor"))
            {
            	technoExch = new TechnoCondensor(proj,(String)obj[0],Amont,
            			Aval,AmontFroid,AvalFroid);
            }
    		else
    		{
    		technoExch = new TechnoHx(proj,(String)obj[0],Amont,
    				Aval,AmontFroid,AvalFroid);
            }   
            addTechnoVector(technoExch);

        	Object [] ob = new Object [2];//<hx,techno>
        	ob[0] = obj[0];
        	ob[1] = typeTD;

        	// Same upsert by exchanger name as in the process loop.
        	int k = -1;
        	for (int j=0;j<vHxTD_list.size();j++)
        	{
        		Object obje [] = (Object [])vHxTD_list.elementAt(j);
        		if (obje[0].equals(obj[0]))
            	{
            		k = j;
            		break;
            	}
        	}
        	if (k == -1)
        	{
        		vHxTD_list.addElement(ob);
        	}
        	else
        	{
        		vHxTD_list.setElementAt(ob,k);
        	}  
    	}
    	
    	// Runs only after every design object has been added; vTD_List is then rebuilt from the
    	// lists updated above, and only then is the table refreshed.
    	setupTechnoDesigns(vTechno);    	
    	setup_vTD_List();
    	    	    	
    	updateTablet();
    	

	}
	
	/**
	 * Flattens both lists into 9-slot rows so that slot 0 is the kind, slot 1 the class name and
	 * slot 2 the component name for every row. Process rows fill slots 3 and 4 with the endpoints
	 * and leave 5 to 8 null. Exchanger rows copy all seven vTechnoHx slots into 2 to 8.
	 */
	void setup_vTD_List()
	{
		vTD_List = new Vector();
	    for (int i=0;i<vTechnoProcess.size();i++)
    	{
    		Object [] obj = (Object [])vTechnoProcess.elementAt(i);
    		Object [] ob = new Object [9];
    		ob[0] = obj[0];
    		ob[1] = getProcessTD_type((String)obj[1]);//get Techno Type
    		ob[2] = obj[1];
    		ob[3] = obj[2];
    		ob[4] = obj[3];
    		
    		vTD_List.addElement(ob);
    	}
    	
    	for (int i=0;i<vTechnoHx.size();i++)
    	{
    		Object [] obj = (Object [])vTechnoHx.elementAt(i);
    		Object [] ob = new Object [9];
    		ob[0] = "HeatEx";
    		ob[1] = getHxTD_type((String)obj[0]);//get Techno Type  
    		for (int k=0;k<7;k++)
    		{
    			ob[k+2] = obj[k];
    		}    		
    		vTD_List.addElement(ob);
    	}	
	}
	
	/**
	 * init_ always completes first. The project's element 0 property is then compared with "kg/s",
	 * and any other unit only triggers a warning dialog.
	 */
	void bInitialSettings_actionPerformed(java.awt.event.ActionEvent event)
	{
			 init_();
			 // check the flow rate unit
		      String[] args = new String[2];
		      args[0] = "project";
		      args[1] = "";
		      Vector vProp = proj.getProperties(args);
		      String flowUnit = (String) vProp.elementAt(0);
		      if (!flowUnit.equals("kg/s")) {
		          String msg = "Watch out! the flow rate unit should be\"kg/s\".\n" +
		              "You may have discrepancies between your units \n" +
		              "and those used for heat exchanger design";
		          JOptionPane.showMessageDialog(this, msg);
		      }
	}
	
	/**
	 * Linear search that returns the first saved class for the name. An empty list, or an unknown
	 * name, yields "VolumCompr".
	 */
	String getProcessTD_type(String nomProcess)
	{
		for (int i=0;i<vProcessTD_List.size();i++)
    	{
    		Object [] obj = (Object [])vProcessTD_List.elementAt(i);
    		String nom = (String)obj[0];
    		String nomTD = (String)obj[1];
    		if (nomProcess.equals(nom))
    		{
    			return nomTD;
    		}   		
    	}
		
		return "VolumCompr";
	}
	
	/**
	 * Same search over exchangers, with "TechnoHx" as the default.
	 */
	String getHxTD_type(String nomHx)
	{
		for (int i=0;i<vHxTD_list.size();i++)
    	{
    		Object [] obj = (Object [])vHxTD_list.elementAt(i);
    		String nom = (String)obj[0];
    		String nomTD = (String)obj[1];
    		if (nomHx.equals(nom))
    		{
    			return nomTD;
    		}   		
    	}
		
		return "TechnoHx";
	}

	/**
	 * Expects "nProc" as a count followed by pairs nProcI for the name and nProc_I for the class,
	 * then the same scheme under "nHx". Entries are appended, not merged, and the lookups return
	 * the first match for a name.
	 */
	public void readCompParameters(String ligne_data) 
	{
		int n=0;
		String value="";
		String code = "";
		String nom="",nomTD="";
		
		value = Util.extr_value(ligne_data,"nProc");	
		// When the key is absent n stays 0 and the process loop does nothing.
		if (!value.equals(""))
		{
			n = Util.lit_i(value);
		}
		
		for(int i=0;i<n;i++)
		{
			code = "nProc" + Util.aff_i(i);
			nom = Util.extr_value(ligne_data,code);
			
			code = "nProc_" + Util.aff_i(i);
			nomTD = Util.extr_value(ligne_data,code);
		
			Object [] obj = new Object [2];
			obj[0] = nom;
			obj[1] = nomTD;
			
			vProcessTD_List.addElement(obj);
		}
		
		value = Util.extr_value(ligne_data,"nHx");
		if (!value.equals(""))
		{
			n = Util.lit_i(value);
		}
		
		for(int i=0;i<n;i++)
		{
			code = "nHx" + Util.aff_i(i);
			nom = Util.extr_value(ligne_data,code);
			
			code = "nHx_" + Util.aff_i(i);
			nomTD = Util.extr_value(ligne_data,code);
		
			Object [] obj = new Object [2];
			obj[0] = nom;
			obj[1] = nomTD;
			
			vHxTD_list.addElement(obj);
		}
	}

	/**
	 * Writes the counterpart of readCompParameters: the count, then a name key and a class key per
	 * index, each pair tab-terminated. For one process C1 the text starts with the nProc count,
	 * then nProc0=C1 and nProc_0=TechnoTurboCompr, with the index formatted by Util.aff_i.
	 */
	public String saveCompParameters()
	{
		String h="";
		
		h += "nProc" + "=" + Util.aff_i(vProcessTD_List.size()) + tab;
		for(int i=0;i<vProcessTD_List.size();i++)
		{
			Object [] obj = (Object [])vProcessTD_List.elementAt(i);
			String nom = (String)obj[0];
			String nomTD = (String)obj[1];
			h+= "nProc" + Util.aff_i(i) + "=" + nom + tab;
			h+= "nProc_" + Util.aff_i(i) + "=" + nomTD + tab;
		}
		
		h += "nHx" + "=" + Util.aff_i(vHxTD_list.size()) + tab;
		for(int i=0;i<vHxTD_list.size();i++)
		{
			Object [] obj = (Object [])vHxTD_list.elementAt(i);
			String nom = (String)obj[0];
			String nomTD = (String)obj[1];
			h+= "nHx" + Util.aff_i(i) + "=" + nom + tab;
			h+= "nHx_" + Util.aff_i(i) + "=" + nomTD + tab;
		}
		
		return h;
	}
	
	/**
	 * Only presses with two or more clicks on the table act. The first click of a double-click has
	 * already selected the row read here.
	 */
	void tableViewt_mousePressed(java.awt.event.MouseEvent event)
	{
		Object object = event.getSource();
		int nb_click = event.getClickCount();
	
		
		if (nb_click >= 2)
		{
			if (object == tableViewt)
			{			
		      int line = tableViewt.getSelectedRow();
		      String nomComp = (String)data_t[line][0];
		      String nomTD = (String)data_t[line][2];
		    		            		      
		      int l=-1;
		      int nPoints = vTD_List.size();
		      String tdType = "";
		      // After the break, obj still holds the matched vTD_List row, and its slots supply
		      // the point names used below.
		      Object [] obj = new Object [9];
		      for (int k=0;k<nPoints;k++)
		      {
		    	  obj = (Object [])vTD_List.elementAt(k);
		    	  String nom = (String)obj[2];
		    	  String td = (String)obj[1];
		    	  tdType = (String)obj[0];
		    	  
		    	  if (nom.equals(nomComp) && td.equals(nomTD))
		    	  {
		    		  l= k;
		    		  break;
		    	  }
		      }
		      if (l!=-1)
		      {
		    	  // The steps below run only when the user confirms.
		    	  boolean resp = Util.Confirm(this,"Change the TechnoDesign","Cancel","Watch out!","Do you want to change the TechnoDesign of this component?");		    		  
		    	  if (resp)
		    	  {
		    		  String [] listTD;
		    		  if (tdType.equals("HeatEx"))
		    		  {
		    			  listTD = technoHxes;
		    		  }
		    		  else
		    		  {
		    			  listTD = technoProcesses;
		    		  }
		    		  
		    		  // A null result means the combo was cancelled and no design object changes.
		    		  // vTD_List and the table are still rebuilt below.
		    		  String newTd = JCombo.DemandeCombo(this,"Choose the TechnoDesign", listTD);
		    		  
		    		  if (newTd != null)
		    		  {
		    			  if (tdType.equals("HeatEx"))
		    			  {
		    				// In a HeatEx row, slots 4 and 5 hold the hot side's endpoints and
		    				// slots 7 and 8 the cold side's.
		    				PointThopt Amont = new PointThopt(proj,(String)obj[4]);
		    				PointThopt Aval = new PointThopt(proj,(String)obj[5]);
		    				PointThopt AmontFroid = new PointThopt(proj,(String)obj[7]);
		    		    	PointThopt AvalFroid = new PointThopt(proj,(String)obj[8]);
		    		    		
		    		    	TechnoHx technoExch=null;
		    		            	
		    				if (newTd.equals("TechnoEvapoCondensor"))
		    				{
		    		        	technoExch = new TechnoEvapoCondensor(proj,nomComp,Amont,
		    		        			Aval,AmontFroid,AvalFroid);
		    				}
		    		        else if (newTd.equals("TechnoEvaporator"))
		    		        {
		    		        	technoExch = new TechnoEvaporator(proj,nomComp,Amont,
		    		        			Aval,AmontFroid,AvalFroid);
		    		        }
		    		        else if (newTd.equals("TechnoCondensor"))
		    		        {
		    		        	technoExch = new TechnoCondensor(proj,nomComp,Amont,
		    		        			Aval,AmontFroid,AvalFroid);
		    		        }
		    		        else
		    		        {
		    		        	technoExch = new TechnoHx(proj,nomComp,Amont,
		        			    		Aval,AmontFroid,AvalFroid);
		    		        }            			            			            			        

		    		        // updateTechnoVector gets the new object; the exchanger's class entry
		    		        // is overwritten only if the name is already listed.
		    		        updateTechnoVector(technoExch);

		    		        Object [] ob = new Object [2];//<hx,techno>
		    		        ob[0] = obj[2];
		    		        ob[1] = newTd;

		    		        int k = -1;
		    		        for (int j=0;j<vHxTD_list.size();j++)
		    		        {
		    		        	Object obje [] = (Object [])vHxTD_list.elementAt(j);
		    		        	if (obje[0].equals(obj[2]))
		    		            	{
		    		            		k = j;
		    		            		break;
		    		            	}
		    		        }
		    		        if (k != -1)
		    		        {
		    		        	vHxTD_list.setElementAt(ob,k);
		    		        }
		    			  }
		    			  else
		    			  {		    		    			  
		    				  String type = (String)obj[0];
		    				  // In a process row, slots 3 and 4 hold the upstream and downstream
		    				  // point names.
		    				  String amont = (String)obj[3];
		    				  String aval = (String)obj[4];
		    				  PointThopt Amont = new PointThopt(proj,amont);
					    	  PointThopt Aval = new PointThopt(proj,aval);
					    	  
					    	  ExtTechnoDesign technoProcess=null;
					    	  
					    	  if (type.equals("Compression"))
					    	  { 		
					    		  if (newTd.equals("TechnoTurboCompr"))
					    		  {
					    			  technoProcess = new TechnoTurboCompr(proj,nomComp,Amont,Aval);
					    		  }
					    		  else if (newTd.equals("TechnoGenericTurboCompr"))
					    		  {
					    			  technoProcess = new TechnoGenericTurboCompr(proj,nomComp,Amont,Aval);
								    }
					    		  else if (newTd.equals("MultiStageMappedTurboCompr"))
					    		  {
					    			  technoProcess = new MultiStageMappedTurboCompr(proj,nomComp,Amont,Aval);
					    		  }
					    		  else
					    		  {
					    			  technoProcess = new VolumCompr(proj,nomComp,Amont,Aval);
					    			  // A class that does not fit compression, such as
					    			  // TechnoNozzle picked from the shared list, becomes
					    			  // VolumCompr.
					    			  newTd = "VolumCompr";
					    		  }        		
					    	  }
					    	  else if (type.equals("Expansion"))
					    	  {
					    		  if (newTd.equals("TechnoNozzle"))
		                          {
					    			  technoProcess = new TechnoNozzle(proj,nomComp,Amont,Aval);
		                          }
					    		  else if (newTd.equals("MultiStageMappedTurbine"))
		                          {
					    			  technoProcess = new MultiStageMappedTurbine(proj,nomComp,Amont,Aval);
		                          }
		                          else
		                          {
		                        	  technoProcess = new TechnoTurb(proj,nomComp,Amont,Aval); 
		                        	  // Any choice other than a nozzle or mapped turbine, for
		                        	  // example TechnoTurboCompr on an expansion, becomes
		                        	  // TechnoTurb.
		                        	  newTd = "TechnoTurb";
		                          }
					    	  }
					    	  else if (type.equals("Exchange"))
					    	  {
					    		  technoProcess = new TechnoExch(proj,nomComp,Amont,Aval);
					    		  // For an Exchange process the choice is ignored and TechnoExch
					    		  // is used.
					    		  newTd = "TechnoExch";
					    	  }
		                  
					    	  updateTechnoVector(technoProcess);
		                  
					    	  Object [] ob = new Object [2];//<name,techno>
		                      ob[0] = obj[2];
		                      ob[1] = newTd;
		                  
		                      int k = -1;
		                      for (int j=0;j<vProcessTD_List.size();j++)
		                      {
		                	  	Object obje [] = (Object [])vProcessTD_List.elementAt(j);
		                	  	if (obje[0].equals(obj[2]))
		                	  	{
		                	  		k = j;
		                	  		break;
		                	  	}
		                	  }
		                	  if (k != -1)
		                	  {
		                		  vProcessTD_List.setElementAt(ob,k);
		                	  }
		                  
		              }		              
		            }
		        
		            // vTD_List is rebuilt from the updated class lists before the table is
		            // redrawn, so the row shows the new class. setupTechnoDesigns then runs on the
		            // updated vTechno.
		            setup_vTD_List();		    		    		              		            		            		              
		            updateTablet();
		            
		            setupTechnoDesigns(vTechno);
		            
		    	}		    		 
		      }
		    }
		}	
	}	

	/**
	 * This fires no change event, so after data_t is replaced the view is revalidated and
	 * the window is hidden and shown again. A row whose cells are not Strings stays null.
	 */
	public void updateTablet()
	{
		// Update the table
		int nPoints = vTD_List.size();
		// The column order, name then kind then class, follows nom_t. This is why the handlers
		// read data_t slot 0 as the name and slot 2 as the class.
		data_t = new Object[nPoints][3];
		
		for(int k=0; k<nPoints; k++)
		{		             
			try 
			{			  
				Object [] obj = (Object [])vTD_List.elementAt(k);
		
				data_t[k][0] = (String)obj[2]; //name
				data_t[k][1] = (String)obj[0];//type
				data_t[k][2] = (String)obj[1];//TechnoDesign			
			} 
			catch (ClassCastException e) 
			{
			} 		      		      
		}
		tableViewt.revalidate();
		setVisible(false);
		show();
		
	}

	/**
	 * Builds a model that reads data_t and nom_t on each call, wraps it in a JTable and a scroll
	 * pane, and stores all three in fields.
	 */
	private void setTable_t() 
	{
		nom_t = new Object[3];
		nom_t[0]  = "name";
		nom_t[1]  = "type";
	    nom_t[2]  = "TechnoDesign";	  
	      
	    dataModelt = new AbstractTableModel() 
	    {
			public int getColumnCount() 
			{
				return nom_t.length;
			}
		
			public int getRowCount() 
			{
				return data_t.length;
			}
		
			public Object getValueAt(int row, int col) 
			{
				return data_t[row][col];
			}
		
			public String getColumnName(int column) 
			{
				return (String) nom_t[column];
			}
		
			public Class getColumnClass(int col) 
			{			        	
				return getValueAt(0, col).getClass();
			}		
	    
			public boolean isCellEditable(int row, int col) 
			{
				// Only the kind column can be edited. setValueAt writes into data_t alone, so an
				// edit is replaced at the next updateTablet.
				return col == 1;
			}
		
			public void setValueAt(Object aValue, int row, int col) 
			{
				data_t[row][col] = aValue;
			}
	    };
	    
	    tableViewt = new JTable(dataModelt);        
	    JTMt = tableViewt.getTableHeader();
	    scrollpanet = new JScrollPane(tableViewt);
	    
	    scrollpanet.setPreferredSize(new Dimension(400, 150));      
    
	}
	
	
	/**
	 * Forwards every press; the click count and source are checked in tableViewt_mousePressed.
	 */
	static class SymMouse extends java.awt.event.MouseAdapter
	{
		final TechnoDesignPilot pilot;
		SymMouse(TechnoDesignPilot pilot) {this.pilot = pilot;}
		public void mousePressed(java.awt.event.MouseEvent event)
		{
			pilot.tableViewt_mousePressed(event);
		}

	}
	
	/**
	 * vTechno entries are arrays of [component name, design object, class name]. This returns the
	 * first entry matching both name and class, or null when none does.
	 */
	ExtTechnoDesign getTechnoDesign(String nomComp,String nomTD)
	{
		ExtTechnoDesign etd = null;
		for (int i=0;i<vTechno.size();i++)
		{
			Object [] ob = (Object [])vTechno.elementAt(i);
			if (ob[0].equals(nomComp) && ob [2].equals(nomTD))
			{
				etd = (ExtTechnoDesign)ob[1];
				break;
			}	
		}
		return etd;
	}
	
	/**
	 * For each selected row, the hot and cold endpoint points of an exchanger, or the two
	 * endpoints of a process, are re-read with getProperties before makeDesign is called.
	 */
	void bMakeDesign_actionPerformed(java.awt.event.ActionEvent event)
	{
	   int[] lines = tableViewt.getSelectedRows();
	   
	   for (int i=0;i<lines.length;i++)
	   {
		   String nomComp = (String)data_t[lines[i]][0];
		   String nomTD = (String)data_t[lines[i]][2];
		   
		   Object [] obj = new Object [9];
		   int l=-1;
		   int nPoints = vTD_List.size();
		   String tdType = "";
		   for (int k=0;k<nPoints;k++)
		   {
			   obj = (Object [])vTD_List.elementAt(k);
			   String nom = (String)obj[2];
	    	   String td = (String)obj[1];
	    	   tdType = (String)obj[0];
	    	  
	    	   if (nom.equals(nomComp) && td.equals(nomTD))
	    	   {
	    		   l= k;
	    		   break;
	    	   }
		   }
		   
		   if (l!=-1)
		   {
			   if (tdType.equals("HeatEx"))
		       {				    
				   TechnoHx technoDesign = (TechnoHx)getTechnoDesign(nomComp,nomTD);
				    
				   technoDesign.techc.amont.getProperties();
				   technoDesign.techc.aval.getProperties();
				   technoDesign.techf.amont.getProperties();
				   technoDesign.techf.aval.getProperties();
				   

				   String [] args = new String[2];
				   args[0] = "heatEx";
				   args[1] = nomComp;
				   Vector vProp = proj.getProperties(args);
				   // Element 15 of the exchanger's project properties is read as a Double and
				   // becomes the design's UA.
				   Double f = (Double) vProp.elementAt(15);
				   
				   UAech =f.doubleValue();

				   technoDesign.UA = UAech;
				   
				   technoDesign.makeDesign();
		       }
			   else
			   {
				   ExtTechnoDesign technoDesign = getTechnoDesign(nomComp,nomTD);
				   
				   technoDesign.aval.getProperties();
				   technoDesign.amont.getProperties();
				   
				   technoDesign.makeDesign();
			   }
		   }
	   }
	}
	
	void bSuppress_actionPerformed(java.awt.event.ActionEvent event)
	{
		int[] lines = tableViewt.getSelectedRows();
		
		// Works on exactly one selected row; with any other count only a message is shown.
		if (lines.length == 1)
		{
			for (int i=0;i<lines.length;i++)
			{				
				String nomComp = (String)data_t[lines[i]][0];
				String nomTD = (String)data_t[lines[i]][2];
				   
				Object [] obj = new Object [9];				 
				int l=-1;
				int nPoints = vTD_List.size();
				String tdType = "";
				
				for (int k=0;k<nPoints;k++)
				{
					obj = (Object [])vTD_List.elementAt(k);
					String nom = (String)obj[2];
					String td = (String)obj[1];
					tdType = (String)obj[0];
					
					if (nom.equals(nomComp) && td.equals(nomTD))
					{
						l= k;
						// The row is removed from vTD_List while it is located, and the first
						// matching vTechno entry is removed afterwards. The name-to-class lists
						// are not touched, so the choice is still saved and a later init_
						// recreates the row.
						vTD_List.removeElementAt(k);
						break;
				    }
				}
				
				if (l!=-1)
				{
					((AbstractTableModel)dataModelt).fireTableRowsDeleted(l,l);
					for (int k=0;k<vTechno.size();k++)
					{
						Object [] ob = (Object [])vTechno.elementAt(k);
						if (ob[0].equals(nomComp) && ob [2].equals(nomTD))
						{
							vTechno.removeElementAt(k);
							break;
						}	
					}
				}				
			}
			
			// The table is rebuilt from vTD_List directly; calling setup_vTD_List here would bring
			// the deleted row back from vTechnoProcess or vTechnoHx.
			updateTablet();
			setupTechnoDesigns(vTechno);
		}
		else
		{
			String msg = "Select a single line";		    
			JOptionPane.showMessageDialog(this, msg);
		}
	}	
}
