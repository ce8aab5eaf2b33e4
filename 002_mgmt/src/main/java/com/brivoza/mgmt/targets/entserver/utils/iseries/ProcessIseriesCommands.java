package com.brivoza.mgmt.targets.entserver.utils.iseries;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.CharConverter;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileInputStream;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.PrintObjectInputStream;
import com.ibm.as400.access.RequestNotSupportedException;
import com.ibm.as400.access.SpooledFile;
import com.ibm.as400.access.SpooledFileList;
import com.ibm.as400.access.SystemValue;

import java.beans.PropertyVetoException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *This class implements the IspawnChildProcess to process i-Series command. 
 *It allows the inheriting class to invoke any native command
 *on the iSeries  
 */
public class ProcessIseriesCommands implements IspawnChildProcess {

	private static Logger logger = Logger
			.getLogger("com.brivoza.mgmt.entserver.SpawnChildProcess");

	/**
	 * Index 0 is the system name, 1 the user and 2 the password for the AS400 object. Every
	 * constructor and setCommandEnvironment need at least three elements, and the error logs print
	 * indexes 0 and 1.
	 */
	private String[] envarg = null;

	private String cmd = null;

	private String cmdName = null;

	private String[] cmdArray = null;

	private String directory = null;

	private long timeOut = 0;

	private String cp = null;

	// the as400 object
	private AS400 as400 = null;

	// the command call
	private CommandCall com = null;

	// the success of the call
	private boolean success = false;

	private String[] librarys = null;

	/**
	 * startTime is read just before the command runs. endTime and date are set only after a
	 * successful run and stay null until one succeeds. readObjLckSpoolFile uses all three as its
	 * filter window.
	 */
	private String startTime = null;

	private String endTime = null;

	private String date = null;

	
	// Error Messages
	private static final String[] MKDIR_ERR_MSGS = { "CPFA085", "CPFA089",
			"CPFA09C", "CPFA09D", "CPFA0A0", "CPFA0A1", "CPFA0A3", "CPFA0A6",
			"CPFA0A7", "CPFA0A9", "CPFA0AA", "CPFA0AB", "CPFA0AD",
			"CPFA0B1", };


	private static final String[] CRTLIB_ERR_MSGS = { "CPF2111" };

	/**
	 * These are the message IDs hasCommandErrors looks for after a failed run of the named
	 * command. The order of each array decides which ID a thrown exception names.
	 */
	private static final String[] CRTSAVF_ERR_MSGS = { "CPF7302" };

	private static final String[] CPYFRMSTMF_ERR_MSGS = { "CPFA095" };

	private static final String[] CLRLIB_ERR_MSGS = { "CPF2182", "CPF216B",
			"CPF2113", "CPF2110", "CPF210D" };

	private static final String[] RSTOBJ_ERR_MSGS = { "CPF370C", "CPF3706",
			"CPF3730", "CPF3733", "CPF3739", "CPF374C", "CPF3743", "CPF3748",
			"CPF3767", "CPF3769", "CPF3770", "CPF3773", "CPF3780", "CPF3781",
			"CPF3782", "CPF3791", "CPF3793", "CPF3794", "CPF3796", "CPF37A5",
			"CPF3805", "CPF3807", "CPF3812", "CPF384F", "CPF3871", "CPF3872",
			"CPF3807", "CPF5729", "CPF9809", "CPF9812", "CPF9814", "CPF9820",
			"CPF9822", "CPF9825", "CPF9829", "CPFB8ED" };

	private static final String[] RSTLIB_ERR_MSGS = { "CPF370C", "CPF3706",
			"CPF3730", "CPF3733", "CPF3739", "CPF374C", "CPF3743", "CPF3748",
			"CPF3767", "CPF3769", "CPF3770", "CPF3773", "CPF3780", "CPF3781",
			"CPF3782", "CPF3791", "CPF3793", "CPF3794", "CPF3796", "CPF37A5",
			"CPF3805", "CPF3807", "CPF3812", "CPF384F", "CPF3871", "CPF3872",
			"CPF3807", "CPF5729", "CPF9809", "CPF9812", "CPF9814", "CPF9820",
			"CPF9822", "CPF9825", "CPF9829", "CPFB8ED" };

	private static final String[] RST_ERR_MSGS = { "CPFA0DB", "CPFA0DC", "CPF370C",
			"CPF3707", "CPF3727", "CPF3738", "CPF3743", "CPF3768", "CPF3782",
			"CPF3794", "CPF380D", "CPF3805", "CPF381E", "CPF3812", "CPF382C",
			"CPF382D", "CPF3823", "CPF3826", "CPF3828", "CPF383A", "CPF383B",
			"CPF383C", "CPF383D", "CPF383E", "CPF3833", "CPF3834", "CPF3839",
			"CPF384C", "CPF384F", "CPF3840", "CPF5729", "CPF9802", "CPF9825" };

	private static final String[] DLTLIB_ERR_MSGS = { "CPFA030", "CPFB8ED",
			"CPF210D", "CPF2110", "CPF2113", "CPF2129", "CPF2161", "CPF2166",
			"CPF2167", "CPF2168", "CPF218C", "CPF2182", "CPF8122", "CPF9814",
			"CPF9825" };

	private static final String[] MOV_ERR_MSGS = { "CPFA085", "CPFA08E",
			"CPFA093", "CPFA0A1", "CPFA0A7", "CPFA0B0", "CPFA0B1", "CPFA0B2",
			"CPFA0B8", "CPFA0C4" };

	private static final String[] STRQSH_ERR_MSGS = { "QSH0002" };

	private static final String[] SBMJOB_ERR_MSGS = { "CPF133A", "CPF1338",
		"CPF1651" };

	// the default constructor
	public ProcessIseriesCommands() {
		this.as400 = null;
		this.com = null;
		this.success = false;
	}

	/**
	 * Builds the AS400 and CommandCall from envarg. cmdName is taken from cmd only when cmd is not
	 * null.
	 */
	public ProcessIseriesCommands(String[] envarg, String cmd,
			String directory, long timeOut) {

		this.envarg = envarg;

		this.cmd = cmd;
		
		if(cmd != null)
			setCmdName();

		this.directory = directory;

		this.timeOut = timeOut;

		// init the as400
		this.as400 = new AS400(this.envarg[0], this.envarg[1], this.envarg[2]);

		this.com = new CommandCall(this.as400);
		this.success = false;
	}
	
	
	/**
	 * Same as the previous constructor, plus the library list that spawnChildProcess installs with
	 * CHGLIBL before each run.
	 */
	public ProcessIseriesCommands(String[] envarg, String cmd,
			String directory, long timeOut, String[] librarys) {

		this.envarg = envarg;

		this.cmd = cmd;
		
		if(cmd != null)
			setCmdName();

		this.directory = directory;

		this.timeOut = timeOut;

		// init the as400
		this.as400 = new AS400(this.envarg[0], this.envarg[1], this.envarg[2]);

		this.com = new CommandCall(this.as400);
		this.success = false;
		
		this.librarys = librarys;
	}


	/**
	 * The order matters: library list, start time, command, then end time and date. The two times
	 * bracket the run so readObjLckSpoolFile can find the spooled files the command produced.
	 */
	public void spawnChildProcess() throws Exception {

		// get the system value start time
		SystemValue timeValue = new SystemValue();

		// The library list is changed through the same CommandCall, and so the same server job,
		// before the command runs. A false result from modifyLibl is only logged, and the command
		// still runs.
		try {
			
			// If the librarys are not set within the command, then we need to 
			// set the library list.
			if (this.librarys != null){
				// modify the library list for the command being executed.
				if (modifyLibl()){
					logger.log(Level.FINE,"Successfully modified the library list for the command execution.");
					
				}
			}
			
			// now we run the command
			timeValue.setSystem(as400);
			timeValue.setName("QTIME");

			this.startTime = (timeValue.getValue()) + "";

			logger.log(Level.FINEST, "Start Time: " + this.startTime);

			// run() returns false when the command fails. The messages from either outcome stay on
			// this.com for getOutputFromProcess and getErrorsFromProcess.
			if (this.com.run(this.cmd)) {
				this.success = true;
				logger.log(Level.FINE, "Successfully executed command: "
						+ this.cmd);

				// reset time value object
				timeValue.clear();

				// clear() drops the value read before the run, so this getValue() asks the system
				// again. Without it, endTime would repeat startTime and the spooled file window
				// would shrink to one instant.
				this.endTime = (timeValue.getValue()) + "";

				logger.log(Level.FINEST, "End Time: " + this.endTime);

				// remove colons from times.
				this.startTime = replaceString(this.startTime, ":", "");
				
				// Both times lose their colons, giving the hhmmss form passed to the spooled file
				// time filters.
				this.endTime = replaceString(this.endTime, ":", "");
				
				Date systemDate = null;
				
				SystemValue dateValue = new SystemValue();
				dateValue.setSystem(as400);
				dateValue.setName("QDATE");
				logger.log(Level.FINEST, "System Date: " + dateValue.getValue());
				this.date = (dateValue.getValue()) + "";
				
				
				this.date = replaceString(this.date, "-", "");
				// Once the dashes are gone, the text is a four-digit year followed by month and
				// day. The first two digits are replaced by "1", which leaves seven characters of
				// the form 1YYMMDD, the date form given to the spooled file filters. The value
				// must be at least two characters long.
				this.date = "1" + this.date.substring(2, this.date.length());

			} else {
				logger.log(Level.FINE, "Execute command: " + this.cmd
						+ " Result: " + this.getOutputFromProcess());
				
				// A failed run surfaces as an exception only through hasCommandErrors. For a
				// listed command whose messages match none of its IDs, that call returns normally
				// and this method ends without throwing.
				hasCommandErrors();

			}

		} catch (AS400SecurityException ase) {
			logger.log(Level.SEVERE,
					"AS400SecurityException on execute command: " + this.cmd
							+ " for user: " + this.envarg[1] + " on machine: "
							+ this.envarg[0]);
			logger.log(Level.SEVERE, "Reason: " + ase);
			ase.printStackTrace();
			throw ase;
		} catch (ErrorCompletingRequestException ece) {
			logger.log(Level.SEVERE,
					"ErrorCompletingRequestException on execute command: "
							+ this.cmd + " for user: " + this.envarg[1]
							+ " on machine: " + this.envarg[0]);
			logger.log(Level.SEVERE, "Reason: " + ece);
			ece.printStackTrace();
			throw ece;
		} catch (IOException ioe) {
			logger.log(Level.SEVERE, "IOException on execute command: "
					+ this.cmd + " for user: " + this.envarg[1]
					+ " on machine: " + this.envarg[0]);
			logger.log(Level.SEVERE, "Reason: " + ioe);
			ioe.printStackTrace();
			throw ioe;
		} catch (InterruptedException ie) {
			logger.log(Level.SEVERE, "InterruptedException on execute command: "
					+ this.cmd + " for user: " + this.envarg[1]
					+ " on machine: " + this.envarg[0]);
			logger.log(Level.SEVERE, "Reason: " + ie);
			ie.printStackTrace();
			throw ie;
		} catch (PropertyVetoException pve) {
			logger.log(Level.SEVERE,
					"PropertyVetoException on execute command: " + this.cmd
							+ " for user: " + this.envarg[1] + " on machine: "
							+ this.envarg[0]);
			logger.log(Level.SEVERE, "Reason: " + pve);
			pve.printStackTrace();
			throw pve;
		}
		
		logger.log(Level.FINEST, "Exiting spawnChiledProcess() method for command: " + this.cmd);

	}
	

	// Same as spawnChildProcess, but the command text is masked in the log.
	public void spawnChildProcessSecure() throws Exception {

		// get the system value start time
		SystemValue timeValue = new SystemValue();

		// Mirrors spawnChildProcess step for step, so a change to one belongs in the other.
		try {
			
			// If the librarys are not set within the command, then we need to 
			// set the library list.
			if (this.librarys != null){
				// modify the library list for the command being executed.
				if (modifyLibl()){
					logger.log(Level.FINE,"Successfully modified the library list for the command execution.");
					
				}
			}
			
			// now we run the command
			timeValue.setSystem(as400);
			timeValue.setName("QTIME");

			this.startTime = (timeValue.getValue()) + "";

			logger.log(Level.FINEST, "Start Time: " + this.startTime);

			if (this.com.run(this.cmd)) {
				this.success = true;
				logger.log(Level.FINE, "Successfully executed command: "
						+ "########");

				// reset time value object
				timeValue.clear();


				this.endTime = (timeValue.getValue()) + "";

				logger.log(Level.FINEST, "End Time: " + this.endTime);

				// remove colons from times.
				this.startTime = replaceString(this.startTime, ":", "");
				
				this.endTime = replaceString(this.endTime, ":", "");
				
				Date systemDate = null;
				
				SystemValue dateValue = new SystemValue();
				dateValue.setSystem(as400);
				dateValue.setName("QDATE");
				logger.log(Level.FINEST, "System Date: " + dateValue.getValue());
				this.date = (dateValue.getValue()) + "";
				
				
				this.date = replaceString(this.date, "-", "");
				this.date = "1" + this.date.substring(2, this.date.length());

			} else {
				logger.log(Level.FINE, "Execute command: " + "#########" + " Result: " + this.getOutputFromProcess());
				// Only this method's own log lines are masked. hasCommandErrors logs cmdName and
				// the full message text, and the exception logs still show user and machine.
				hasCommandErrors();
			}

		} catch (AS400SecurityException ase) {
			logger.log(Level.SEVERE,
					"AS400SecurityException on execute command: " + "############" + " for user: " + this.envarg[1] + " on machine: "+ this.envarg[0]);
			logger.log(Level.SEVERE, "Reason: " + ase);
			ase.printStackTrace();
			throw ase;
		} catch (ErrorCompletingRequestException ece) {
			logger.log(Level.SEVERE,
					"ErrorCompletingRequestException on execute command: "+ "#############" + " for user: " + this.envarg[1]
							+ " on machine: " + this.envarg[0]);
			logger.log(Level.SEVERE, "Reason: " + ece);
			ece.printStackTrace();
			throw ece;
		} catch (IOException ioe) {
			logger.log(Level.SEVERE, "IOException on execute command: "
					+ "##############" + " for user: " + this.envarg[1]
					+ " on machine: " + this.envarg[0]);
			logger.log(Level.SEVERE, "Reason: " + ioe);
			ioe.printStackTrace();
			throw ioe;
		} catch (InterruptedException ie) {
			logger.log(Level.SEVERE, "InterruptedException on execute command: "
					+ "#############" + " for user: " + this.envarg[1]
					+ " on machine: " + this.envarg[0]);
			logger.log(Level.SEVERE, "Reason: " + ie);
			ie.printStackTrace();
			throw ie;
		} catch (PropertyVetoException pve) {
			logger.log(Level.SEVERE,
					"PropertyVetoException on execute command: " + "##############"
							+ " for user: " + this.envarg[1] + " on machine: "
							+ this.envarg[0]);
			logger.log(Level.SEVERE, "Reason: " + pve);
			pve.printStackTrace();
			throw pve;
		}
		
		logger.log(Level.FINEST, "Exiting spawnChiledProcess() method for command: " + "############");

	}


	// set the command arguments
	public void setCommandArray(String[] cmdArray) throws Exception {
		this.cmdArray = cmdArray;
	}

	// set the codepage
	public void setCodePage(String cp) {
		this.cp = cp;
	}

	// set the command string without parameters
	public void setCommandString(String cmd) throws Exception {
		// Also refreshes cmdName, which selects the error list used in hasCommandErrors.
		this.cmd = cmd;
		setCmdName();
	}

	// set the environment for this command
	public void setCommandEnvironment(String[] envarg) throws Exception {
		this.envarg = envarg;
		// A new AS400 and CommandCall replace the old ones, so the messages of an earlier run can
		// no longer be reached through this object.
		this.as400 = new AS400(this.envarg[0], this.envarg[1], this.envarg[2]);
		this.com = new CommandCall(this.as400);
	}

	// set the working directory for this command
	public void setCommandWorkingDir(String directory) throws Exception {
		this.directory = directory;
	}

	// set the timeout for this process
	public void setProcessTimeout(long timeOut) throws Exception {
		this.timeOut = timeOut;
	}

	// return the text in a file on the iSeries
	public String readFileString(String path) throws AS400SecurityException,
			IOException {

		IFSFile file = new IFSFile(as400, path);
		IFSFileInputStream input = new IFSFileInputStream(file, -3);

		// The file is read in one call into a buffer sized by available(), then the converter
		// turns exactly that many bytes into a String.
		byte[] ccsdata = new byte[input.available()];
		input.read(ccsdata);

		// close the input stream
		input.close();

		logger.log(Level.INFO, "readFileString()-> Length : " + ccsdata.length);

		AS400Text converter = new AS400Text(ccsdata.length, as400);
		// Use current ccsid.

		// finally return the contents of the file as a string
		return (String) converter.toObject(ccsdata);

	}

	// return the output from running the command
	public String getOutputFromProcess() throws Exception {

		// the output content
		String output = "";

		// get the messages
		AS400Message[] messageList = this.com.getMessageList();

		// If the command worked return the message description
		if (this.success == true) {
			// Each message adds "ID : text" and its help on separate lines. Only a successful run
			// yields text here.
			for (int message = 0; message < messageList.length; message++) {

				output = output + messageList[message].getID();
				output = output + " : ";
				output = output + messageList[message].getText() + "\n";
				// load() is called before getHelp() so the help text is fetched from the system
				// first.
				messageList[message].load();
				output = output + messageList[message].getHelp() + "\n";
			}

		}

		return output;

	}

	// return the error output from running the command
	public String getErrorsFromProcess() throws Exception {

		// the output content
		String output = "";

		// get the messages
		AS400Message[] messageList = this.com.getMessageList();

		// if the command failed, return the messages
		if (this.success == false) {

			// Mirror of getOutputFromProcess. For a given success value, only one of the two
			// methods returns text.
			for (int message = 0; message < messageList.length; message++) {

				output = output + messageList[message].getID();
				output = output + " : ";
				output = output + messageList[message].getText() + "\n";
				messageList[message].load();
				output = output + messageList[message].getHelp() + "\n";
			}

		}

		return output;

	}

	// log the server job and disconnect from the system
	public void cleanUp() {

		// Failures while looking up the server job are swallowed, so the disconnect below always
		// runs. as400 is still null after the no-argument constructor until setCommandEnvironment
		// is called.
		if (com != null) {

			try {

				Job job = com.getServerJob();
				logger.info("Disconnecting job '" + job.getName() + "/"
						+ job.getUser() + "/" + job.getNumber() + "'");

			} catch (InterruptedException e) {
				// ignored, the job is only logged
			} catch (IOException e) {
				// ignored, the job is only logged
			} catch (AS400SecurityException e) {
				// ignored, the job is only logged
			} catch (ErrorCompletingRequestException e) {
				// ignored, the job is only logged
			}

		}

		// always disconnect the as400
		as400.disconnectAllServices();
	}

	// return the value of the exit status from the command
	public String getExitValueFromProcess() throws Exception {

		// No exit status is kept for these commands, so this always returns "".
		String exitValue = "";

		return exitValue;
	}


	/**
	 * Used to set the librarys that is required in order to run the job. This list is
	 * translated as the library list that should exist when this job if ran.
	 * @param librarys - An array of the librarys
	 */
	public void setLibrarys(String[] librarys) {
		this.librarys = librarys;
	}


	/**
	 * Gets the list of the librarys to set the library list
	 * @return - An array of the librarys.
	 */
	public String[] getLibrarys() {
		return this.librarys;
	}

	
	/**
	 * Replaces the current library list with the librarys listed in this class.
	 * @return true if the CHGLIBL command ran successfully.
	 */
	private boolean modifyLibl(){
		// The command that we are going to execute.
		String cmd = "CHGLIBL";

		// Holds the library list
		String baseLibl = null;

		// The return value
		boolean result = false;
		
		// Build the space separated library list.
		for (int i=0;i<this.librarys.length;i++) {
			// Builds a space separated list. For example, {"LIBA", "LIBB"} gives "LIBA LIBB" and
			// the command "CHGLIBL LIBL(LIBA LIBB)". A null element is appended as the text
			// "null".
			if (baseLibl == null) {
				baseLibl = librarys[i];
				continue;
			}
			baseLibl = baseLibl + " " + librarys[i];			
			
		}
		try {
			
			// no librarys to set, so throw an exception.
			if (baseLibl == null) {
				// An empty array gets here. The exception is caught below and the method returns
				// false.
				throw new Exception("Somehow the Libraries to add is empty.");
			}

			baseLibl = " LIBL(" + baseLibl + ")";
			
			cmd = cmd + baseLibl;
			
			logger.log(Level.FINE, "Command to run is: " + cmd);
			
			// Run the command to set the library list.
			if (this.com.run(cmd)) {
				result = true;
				logger.log(Level.FINE, "Successfully executed command: "
						+ cmd);
			}
			else {
				// The command failed, the result stays false.
				logger.log(Level.SEVERE, "Failed to execute command: "
						+ cmd);
			}
		} catch (AS400SecurityException ase) {
			logger.log(Level.SEVERE, "Failed to execute command: "
					+ this.com + " for user: " + this.envarg[1]
					+ " on machine: " + this.envarg[0]);
			logger.log(Level.SEVERE, "Reason: " + ase);
			ase.printStackTrace();
		} catch (ErrorCompletingRequestException ece) {
			logger.log(Level.SEVERE, "Failed to execute command: " + this.com
					+ " for user: " + this.envarg[1] + " on machine: "
					+ this.envarg[0]);
			logger.log(Level.SEVERE, "Reason: " + ece);
			ece.printStackTrace();
		} catch (IOException ioe) {
			logger.log(Level.SEVERE, "Failed to execute command: " + this.com
					+ " for user: " + this.envarg[1] + " on machine: "
					+ this.envarg[0]);
			logger.log(Level.SEVERE, "Reason: " + ioe);
			ioe.printStackTrace();
		} catch (InterruptedException ie) {
			logger.log(Level.SEVERE, "Failed to execute command: " + this.com
					+ " for user: " + this.envarg[1] + " on machine: "
					+ this.envarg[0]);
			logger.log(Level.SEVERE, "Reason: " + ie);
			ie.printStackTrace();
		} catch (PropertyVetoException pve) {
			logger.log(Level.SEVERE, "Failed to execute command: " + this.com
					+ " for user: " + this.envarg[1] + " on machine: "
					+ this.envarg[0]);
			logger.log(Level.SEVERE, "Reason: " + pve);
			pve.printStackTrace();
		} catch (Exception e) {
			// Every failure, the empty list included, is logged and turned into a false result, so
			// this method never throws.
			logger.log(Level.SEVERE,
					"Failed to get the output from the execution of the command.");
			logger.log(Level.SEVERE, "Reason: " + e);
			e.printStackTrace();
		}

		logger.log(Level.FINEST, "Exiting modifyLibl() method: ");
		
		return result;
	}
	
	
	/**
	 * cmdName is the text before the first space, so "RSTLIB SAVLIB(X)" gives "RSTLIB". A leading
	 * space gives an empty name.
	 */
	private void setCmdName(){
		
		// pull the command name out of the command so we have something to
		// work with.
		if((this.cmd != null) && (this.cmd.indexOf(" ") != -1))
			this.cmdName = this.cmd.substring(0, this.cmd.indexOf(" "));
		else
			this.cmdName = this.cmd;	
		
	}
	
	
	/**
	 * Checks the message text of the last run against the ID list chosen by cmdName, compared case
	 * sensitively. A listed command throws on the first matching ID. A command name with no branch
	 * always throws.
	 */
	public void hasCommandErrors() throws Exception {
		
		int errorCount = 0;
		// get the output from the process.
		String stdOut = this.getOutputFromProcess();
		
		String stdErr = this.getErrorsFromProcess();

		// Error messages for the different commands that can be ran.
		if("CRTSAVF".equals(cmdName)){

			for(int count=0; count < ProcessIseriesCommands.CRTSAVF_ERR_MSGS.length; count++){
				// IDs are found by substring search over "ID : text\nhelp\n" blocks, so an ID
				// quoted inside another message's text or help also counts.
				if( (stdOut.indexOf(ProcessIseriesCommands.CRTSAVF_ERR_MSGS[count]) != -1) ||
						(stdErr.indexOf(ProcessIseriesCommands.CRTSAVF_ERR_MSGS[count]) != -1)) {
					errorCount += 1;
					logger.log(Level.SEVERE, "Cmd: " + cmdName + " An error occurred when creating a save file to the iSeries: " + "\nStdout: " + stdOut +
							"\nStderr" + stdErr);

					// The loop stops at the first ID, in array order, that appears anywhere. The
					// exception therefore names that ID, not the first message the system issued.
					throw new Exception("Exception is: " +  ProcessIseriesCommands.CRTSAVF_ERR_MSGS[count]);
				}
			}
		}
		else if("CPYFRMSTMF".equals(cmdName)){

			for(int count=0; count < ProcessIseriesCommands.CPYFRMSTMF_ERR_MSGS.length; count++){
				if( (stdOut.indexOf(ProcessIseriesCommands.CPYFRMSTMF_ERR_MSGS[count]) != -1) ||
						(stdErr.indexOf(ProcessIseriesCommands.CPYFRMSTMF_ERR_MSGS[count]) != -1)) {
					errorCount += 1;
					logger.log(Level.SEVERE, "Cmd: " + cmdName + " An error occurred when Copying" +
						" the stream file to the iSeries: " + "\nStdout: " + stdOut +
							"\nStderr" + stdErr);

					throw new Exception("Exception is: " +  ProcessIseriesCommands.CPYFRMSTMF_ERR_MSGS[count]);
				}
			}
		}
		else if("CLRLIB".equals(cmdName)){
			for(int count=0; count < ProcessIseriesCommands.CLRLIB_ERR_MSGS.length; count++){
				if( (stdOut.indexOf(ProcessIseriesCommands.CLRLIB_ERR_MSGS[count]) != -1) ||
						(stdErr.indexOf(ProcessIseriesCommands.CLRLIB_ERR_MSGS[count]) != -1)) {
					errorCount += 1;
					logger.log(Level.SEVERE, "Cmd: " + cmdName + " An error occurred when Clearing" +
						" the library on the iSeries: " + "\nStdout: " + stdOut +
							"\nStderr" + stdErr);

					throw new Exception("Exception is: " +  ProcessIseriesCommands.CLRLIB_ERR_MSGS[count]);
				}
			}
		}
		else if("RSTOBJ".equals(cmdName)){
			for(int count=0; count < ProcessIseriesCommands.RSTOBJ_ERR_MSGS.length; count++){
				if( (stdOut.indexOf(ProcessIseriesCommands.RSTOBJ_ERR_MSGS[count]) != -1) ||
						(stdErr.indexOf(ProcessIseriesCommands.RSTOBJ_ERR_MSGS[count]) != -1)) {
					errorCount += 1;
					logger.log(Level.SEVERE, "Cmd: " + cmdName + " An error occurred when Restoring" +
						" the library on the iSeries: " + "\nStdout: " + stdOut +
							"\nStderr" + stdErr);

					throw new Exception("Exception is: " +  ProcessIseriesCommands.RSTOBJ_ERR_MSGS[count]);
				}
			}
		}
		else if("RSTLIB".equals(cmdName)){
			for(int count=0; count < ProcessIseriesCommands.RSTLIB_ERR_MSGS.length; count++){
				if( (stdOut.indexOf(ProcessIseriesCommands.RSTLIB_ERR_MSGS[count]) != -1) ||
						(stdErr.indexOf(ProcessIseriesCommands.RSTLIB_ERR_MSGS[count]) != -1)) {
					// For RSTLIB, if the error text contains CPF3848 or CPF3773 anywhere, every
					// matched ID is only logged at INFO and nothing is thrown. The same holds for
					// a CPF3773 match when the text reads "0 not restored".
					if((stdErr.indexOf("CPF3848") != -1) || (stdErr.indexOf("CPF3773") != -1) || 
							(ProcessIseriesCommands.RSTLIB_ERR_MSGS[count].equalsIgnoreCase("CPF3773") 
									&& (stdErr.indexOf("0 not restored") != -1))) {
						logger.log(Level.INFO, "Cmd: " + cmdName + " Informational message: " + stdOut);
					}
					else {
						errorCount += 1;
						logger.log(Level.SEVERE, "Cmd: " + cmdName + " An error occurred when Restoring" +
								" the library on the iSeries: " + "\nStdout: " + stdOut +
								"\nStderr" + stdErr);

						throw new Exception("Exception is: " +  ProcessIseriesCommands.RSTLIB_ERR_MSGS[count]);
					}

				}
			}
		}
		else if("DLTLIB".equals(cmdName)){
			for(int count=0; count < ProcessIseriesCommands.DLTLIB_ERR_MSGS.length; count++){
				if( (stdOut.indexOf(ProcessIseriesCommands.DLTLIB_ERR_MSGS[count]) != -1) ||
						(stdErr.indexOf(ProcessIseriesCommands.DLTLIB_ERR_MSGS[count]) != -1)) {
					errorCount += 1;
					logger.log(Level.SEVERE, "Cmd: " + cmdName + " An error occurred when Deleting" +
						" the library on the iSeries: " + "\nStdout: " + stdOut +
							"\nStderr" + stdErr);

					throw new Exception("Exception is: " +  ProcessIseriesCommands.DLTLIB_ERR_MSGS[count]);
				}
			}
		}
		else if("RST".equals(cmdName)){

			for(int count=0; count < ProcessIseriesCommands.RST_ERR_MSGS.length; count++){
				if( (stdOut.indexOf(ProcessIseriesCommands.RST_ERR_MSGS[count]) != -1) ||
						(stdErr.indexOf(ProcessIseriesCommands.RST_ERR_MSGS[count]) != -1)) {

					// For RST, only CPF383E is let through, and only when the error text contains
					// "0 objects not restored". Any other matched ID throws.
					if(ProcessIseriesCommands.RST_ERR_MSGS[count].equalsIgnoreCase("CPF383E") && (stdErr.indexOf("0 objects not restored") != -1)) {
						logger.log(Level.INFO, "Cmd: " + cmdName + " Informational message: " + stdOut);
					}
					else {
						errorCount += 1;
						logger.log(Level.SEVERE, "Cmd: " + cmdName + " An error occurred when Restoring" +
								" the ifs object on the iSeries: " + "\nStdout: " + stdOut +
								"\nStderr" + stdErr);

						throw new Exception("Exception is: " +  ProcessIseriesCommands.RST_ERR_MSGS[count]);
					}

				}
			}
		}
		else if ("MOV".equals(cmdName)){
			for(int count=0; count < ProcessIseriesCommands.MOV_ERR_MSGS.length; count++){
				if( (stdOut.indexOf(ProcessIseriesCommands.MOV_ERR_MSGS[count]) != -1) ||
						(stdErr.indexOf(ProcessIseriesCommands.MOV_ERR_MSGS[count]) != -1)) {
					errorCount += 1;
					logger.log(Level.SEVERE, "Cmd: " + cmdName + " An error occurred when Moving" +
						" object(s) on the iSeries: " + "\nStdout: " + stdOut +
							"\nStderr" + stdErr);

					 throw new Exception("Exception is: " + ProcessIseriesCommands.MOV_ERR_MSGS[count]);
				}
			}
		}

		else if ("STRQSH".equals(cmdName)){
			for(int count=0; count < ProcessIseriesCommands.STRQSH_ERR_MSGS.length; count++){
				if( (stdOut.indexOf(ProcessIseriesCommands.STRQSH_ERR_MSGS[count]) != -1) ||
						(stdErr.indexOf(ProcessIseriesCommands.STRQSH_ERR_MSGS[count]) != -1)) {
					errorCount += 1;
					logger.log(Level.SEVERE, "Cmd: " + cmdName + " An error occurred when Moving" +
						" object(s) on the iSeries: " + "\nStdout: " + stdOut +
							"\nStderr" + stdErr);

					 throw new Exception("Exception is: " + ProcessIseriesCommands.STRQSH_ERR_MSGS[count]);
				}
			}
		}
		else if("MKDIR".equals(cmdName)){

			for(int count=0; count < ProcessIseriesCommands.MKDIR_ERR_MSGS.length; count++){
				if( (stdOut.indexOf(ProcessIseriesCommands.MKDIR_ERR_MSGS[count]) != -1) ||
						(stdErr.indexOf(ProcessIseriesCommands.MKDIR_ERR_MSGS[count]) != -1)) {

					// A MKDIR failure is let through only when the error text contains both
					// CPFA0A0 and "Object already exists". In that case every matched ID, not just
					// CPFA0A0, is logged at INFO.
					if((stdErr.indexOf("CPFA0A0") == -1) || (stdErr.indexOf("Object already exists") == -1)) {
						errorCount += 1;
						logger.log(Level.SEVERE, "Cmd: " + cmdName + " An error occurred when Restoring" +
							" the library on the iSeries: " + "\nStdout: " + stdOut +
								"\nStderr" + stdErr);

						throw new Exception("Exception is: " +  ProcessIseriesCommands.MKDIR_ERR_MSGS[count]);
					}
					else {
						logger.log(Level.INFO, "Cmd: " + cmdName + " Informational message: " + stdOut);
					}

				}
			}
		}
	   	else if ("SBMJOB".equals(cmdName)){
	   		
	   		for(int count=0; count < ProcessIseriesCommands.SBMJOB_ERR_MSGS.length; count++){
				if( (stdOut.indexOf(ProcessIseriesCommands.SBMJOB_ERR_MSGS[count]) != -1) ||
						(stdErr.indexOf(ProcessIseriesCommands.SBMJOB_ERR_MSGS[count]) != -1)) {
					errorCount += 1;
					logger.log(Level.SEVERE, "Cmd: " + cmdName + " An error occurred when Submitting" +
						" Job on the iSeries: " + "\nStdout: " + stdOut +
							"\nStderr" + stdErr);
					
					throw new Exception("Exception is: " + ProcessIseriesCommands.SBMJOB_ERR_MSGS[count]);
				}
			}
	   		
	   	}
		else {
			logger.log(Level.FINE, "Cmd: " + cmdName);
			logger.log(Level.FINE, "Stdout: " + stdOut);
			logger.log(Level.FINE, "Stderr: " + stdErr);
			// Any name without a branch ends here and always throws. That includes a lowercase
			// name and a null cmdName.
			throw new Exception("Exception found check log file.");
		}
		// Reached only when no listed ID was found, or when every match was let through.
		logger.log(Level.INFO, "Finished checking for command run errors, command: " + cmdName);
	}
	
	
	/**
	 * Reads the spooled output of the WRKOBJLCK command run by this object and
	 * returns it as tab separated text.
	 * @return the text of the spooled files, or null if it could not be read.
	 */
	public String readObjLckSpoolFile() {
		
		// The output text.
		StringBuffer tempStringA = new StringBuffer(32);
		
		// Holds the current field of a line.
		StringBuffer tempStringB = new StringBuffer(32);
		
		// Error text while waiting for the file, then the converted file contents.
		String message = "";
		
		// The return point.
		String result = "";
		
		// How long to wait before checking the contents of the file.
		int llimit2 = 20;
		
		// Current number of iterations we have checked the file.
		int count = 0;
		
		// Current size of the spooled file.
		int curSize = 0;
		
		// How many times to check the contents of the file before quitting.
		int llimit = 5;
		
		
		// The class validates that the command that is being ran is in fact 
		// the WRKOBJLCK command that should have a spooled Spooled output file
		if (!"WRKOBJLCK".equals(this.cmdName) && !"STRTCPSVR".startsWith(this.cmdName)) {
			// Passes for WRKOBJLCK and for any cmdName that is a prefix of "STRTCPSVR", including
			// STRTCPSVR itself and an empty name. A null cmdName reaches startsWith and throws
			// NullPointerException.
			logger.info("This method can only be run with command 'WRKOBJLCK'.");
			return null;
		}

		// Now make sure that there are files in the output queue.
		if (getFilteredSpoolFileList(this.date, this.startTime, this.date, this.endTime).size() == 0){
			logger.severe("No spooled files matching the filter.");
			return null;
		}

		// The list is opened a second time here, so it can differ from the one whose size was
		// checked. If it comes back empty, the method returns "".
		int cnt = 0;
		for(Enumeration spoolFiles = getFilteredSpoolFileList(this.date, this.startTime, this.date, this.endTime).getObjects(); spoolFiles.hasMoreElements() ;)
		{
			cnt++;
			SpooledFile file = (SpooledFile)spoolFiles.nextElement();
			logger.log(Level.FINER,cnt + "> " +"Name: " + file.getName() + " Spool number: " +
					file.getNumber() + " Job Name: " + file.getJobName() + " Job Number: " + file.getJobNumber() + 
					" Job User: " + file.getJobUser() + " Create Date: " + file.getCreateDate() + " Create Time: " + file.getCreateTime());
			try {
				
				// used to convert the EBCDIC spooled file text (CCSID 37).
				CharConverter asciiConverter = new CharConverter(37, as400);

				// Open the spooled file.
				PrintObjectInputStream printOutputStream = null;
				
				byte[] byteStream;
				
				logger.log(Level.FINER, "Start job: \t" + new Date().toString());
				
				// Runs at most llimit + 1 = 6 passes. A 20 second sleep (llimit2 * 1000 ms)
				// follows each pass where the file grew or could not be opened yet, so one spooled
				// file can wait about two minutes.
				do {
					logger.log(Level.FINER,"Size of file in previous iteration: " + curSize);

					count++;

					// Open the spooled file an input stream.
					try {
						printOutputStream = file.getInputStream();
						file.update();

					}
					catch(AS400Exception as){
						message += as;
						if((message.indexOf("CPF33D7") != -1) || (message.indexOf("CPF3C40") != -1)){
							// We are reading the file before it even exists.  So let's wait for the input. 
							Thread.currentThread().sleep((llimit2 * 1000));
						}
						else {
							// if the exception is someother exception then we should quit.
							logger.log(Level.SEVERE, "Exception reading file: " + as);
							return null;
						}	
					}	
					catch (AS400SecurityException ase) {
						logger.log(Level.SEVERE, "Caught AS400SecurityException: " + ase);
						return null;
					}
					catch (ErrorCompletingRequestException ece){
						logger.log(Level.SEVERE, "Caught ErrorCompletingRequestException: " + ece);
						return null;						
					}
					catch (RequestNotSupportedException rns){
						logger.log(Level.SEVERE, "Caught RequestNotSupportedException: " + rns);
						return null;
					}

					// Now check that the file is not currently being written to.
					// The difference between the two sizes will let us know if the
					// file is still growing.
					if (printOutputStream != null) {

						int nextSize = printOutputStream.available();

						logger.log(Level.FINER, "Size of file in this iteration: " + nextSize);

						// On the first pass curSize is 0, so a non-empty file always costs one
						// sleep before its size can settle. A file that reports 0 bytes is read at
						// once.
						if ( curSize == nextSize) {
							// If the two sizes are the same, then we break out
							// and continue processing
							break;
						}

						logger.log(Level.INFO, "Sleeping because file is being processed");
						
						Thread.currentThread().sleep((llimit2 * 1000));
				
						curSize = nextSize;
					}

					logger.log(Level.FINEST, "iteration number: " + count);
				}
				while (count <= llimit);


				if (printOutputStream != null) {
					
					// Starts as a space, so a control character at the very start of the file
					// emits two tabs for an empty first field.
					char tchar = ' ';
					
					// abitrary large number
					byteStream = new byte[2048];
					
					// read the whole output stream, 'byteStream' at a time, into 'allBytes'
					ByteArrayOutputStream allBytes = new ByteArrayOutputStream();
					int bytesRead;
					while ((bytesRead = printOutputStream.read(byteStream)) != -1) {
						allBytes.write(byteStream, 0, bytesRead);
					}
					
					// convert the byte Stream to String
					message = asciiConverter.byteArrayToString(allBytes.toByteArray());
					
					// close the stream
					printOutputStream.close();
					
					int incr = -1;
					
					incr = message.length();

					
					// Convert the String to the chars[]
					char profileName_[] = new char[incr];
					message.getChars(0, incr, profileName_, 0);
					
					logger.log(Level.FINER,"Starting cleanup...");
					
					// Keep the printable characters, turn line ends into new lines
					// and other control characters into tabs between the fields.
					for(int k = 0; k < incr; k++){
						char tc = profileName_[k];
						
						// Only U+0020 to U+007A are kept as text, so '{', '|', '}' and '~' act as
						// field separators, just like control characters.
						if (tc >= '\u0020' && tc <= '\u007A') {
							// Add the character to the field and the output.
							tempStringB.append(tc);
							tempStringA.append(tc);
							tchar = tc;
						}
						else if (tc == '\u0085') {
							// this is a new line
							tempStringA.append('\n');
							
							// set temp string B to empty string
							tempStringB = tempStringB.delete(0, tempStringB.length());
							// Marking the field as closed means control characters right after a
							// line end add no tabs. The same guard in the branch below means a run
							// of control characters yields a single set of tabs.
							tchar = '\t';
						}
						else if (tchar != '\t') {
							// the number of tabs depends on the width of the field
							int trimmedLength = tempStringB.toString().trim().length();
							curSize = tempStringB.length();
							// The tabs line the fields up by width. With t the trimmed length and
							// s the raw length of the field, a field gets two tabs when t is 5 or
							// less, or when it has no padding and is 6 or 7 long. Every other
							// field gets one tab. So "LIBA" and "ABCDEF" get two tabs, while
							// "ABCDEFG  " (t 7, s 9) and "ABCDEFGH" get one.
							if (trimmedLength > 5 && curSize != trimmedLength) {
								tempStringA.append("\t");
							}
							if (trimmedLength <= 5 || curSize == trimmedLength && curSize < 8) {
								tempStringA.append("\t\t");
							}
							if (curSize == trimmedLength && curSize > 7) {
								tempStringA.append("\t");
							}
							tchar = '\t';
							tempStringB = tempStringB.delete(0, curSize);
						}
						
					}

				}
				else {
					// The file could not be opened, so quit processing.
					logger.log(Level.INFO,"The system was unable to process the request at this time.");
					// Any failure on any spooled file, including the catches below, returns null
					// and drops the text already gathered from earlier files.
					return null;
				}
			}
			catch (InterruptedException ie) {
				logger.log(Level.SEVERE, "Thread sleep was interrupted: " + ie);
				return null;
			}
			catch (IOException e) {
				logger.log(Level.SEVERE, "Caught IOException: " + e);
				return null;
			}

			// The text of each spooled file is appended in list order, with no separator between
			// files.
			result = result + tempStringA.toString();
			// The next spooled file starts with its own text and waits for its own size to settle.
			tempStringA.setLength(0);
			count = 0;
	
		}
		return result;
	}
	
	
	/**
	 * Used to get the filtered spool file list
	 * @param startDate
	 * @param startTime
	 * @param endDate
	 * @param endTime
	 * @return the opened spooled file list
	 */
	private SpooledFileList getFilteredSpoolFileList(String startDate, String startTime, String endDate, String endTime){
		
		// Filters on the connection's user and the time window of the last run. Exceptions while
		// setting filters or opening the list are only printed, and the list is returned either
		// way.
		SpooledFileList spoolFileList_ = new SpooledFileList(this.as400);
		
		try{
			// Set the user filter
			spoolFileList_.setUserFilter(this.as400.getUserId());
			
			// Set the start and end date filters.
			spoolFileList_.setStartDateFilter(startDate);
			// Times are hhmmss strings and dates are 1YYMMDD strings, as built in
			// spawnChildProcess. endTime and date are null here unless a run has succeeded.
			spoolFileList_.setStartTimeFilter(startTime);
			spoolFileList_.setEndDateFilter(endDate);
			spoolFileList_.setEndTimeFilter(endTime);
			
			
			spoolFileList_.openSynchronously();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return spoolFileList_;
		
	}
	
	/**
	 * Replaces all occurrences of string s1 with occurrences
	 * of string s2 in the original input string.
	 * @param original Input string.
	 * @param s1 String to find.
	 * @param s2 String to replace all occurrences of s1 with.
	 * @return the input string with all occurrences
	 * of the searched for string replaced with the specified
	 * string.
	 */
	 
	private String replaceString(String original, String s1, String s2)
	{
		// Any null argument returns null rather than throwing.
		if ( original == null ){ return null; }
		if ( s1 == null ){ return null; }
		if ( s2 == null ){ return null; }

		// Create a StringBuffer object of input \"original\".
		StringBuffer sb = new StringBuffer( original );

		// If the string you want to find is longer than than the
		// original, don\'t bother doing anything else.
		if ( s1.length() > original.length() )
		{
			logger.log(Level.FINER, "String to find is longer than original string.  Returning.");
			// A pattern longer than the input cannot occur in it, so the input is returned
			// unchanged.
			return original; // original Unchanged.
		}

		// The number of characters from original that match
		// characters from s1.
		int matched = 0;

		// Loop through all characters in original.
		for ( int i = 0; i < sb.length(); i++ ){
			// A mismatch resets the count without testing the current character as a new start.
			// Callers here pass one-character patterns, where each occurrence matches on its own.
			// An empty s1 throws StringIndexOutOfBoundsException once original is non-empty.
			if ( sb.charAt( i ) == s1.charAt( matched ) ){

				// OK, this is the first of a few chars
				// or maybe our whole string. Add 1 to
				// number matched.
				matched++;

				// If matched equals s1.length,
				// we found the whole string.
				if ( matched == s1.length() ){
					// The beginning position in
					// \"sb\" of the string we\'re looking for.
					int instanceStartIndex = i - ( matched - 1 );

					// The ending position of this
					// instance of the string we\'re
					// looking for.
					int instanceEndIndex = instanceStartIndex + s1.length();

					// Replacing in place shifts the later characters. i is reset to the start of
					// the replacement, and the loop's increment then moves past its first
					// character. For example, "12:30:45" with ":" and "" gives "123045".
					sb.replace( instanceStartIndex, instanceEndIndex,
					s2 );

					// Continue from the start of the
					// replaced sequence; i will get
					// incremented by the for loop.
					i = instanceStartIndex;

					// Reset the count.
					matched = 0;
				}
			}
			else { // char did not match
				matched = 0;
			}
		} // end for ( int i = 0...

		// Actually came out with a StringBuffer,
		// so convert.
		return sb.toString();
	} 

}
