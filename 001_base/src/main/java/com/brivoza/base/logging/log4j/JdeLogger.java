package com.brivoza.base.logging.log4j;

import com.brivoza.base.logging.ComponentFilter;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogContext;
import com.brivoza.base.logging.LogLevel;
import com.brivoza.base.logging.LogMessage;
import com.brivoza.base.logging.LogOutputHandler;

import java.util.Vector;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 *  This is the implementation of the E1Logger interface
 *
 */
public class JdeLogger extends Logger implements E1Logger {
    private boolean mIsEnabled = true;
    protected Vector mAppenderList = new Vector();
    private int fatal_mark;
    private int error_mark;
    private int warn_mark;
    private int info_mark;
    private final static String FQCN = JdeLogger.class.getName();

    /**
     * Concrete instantiation of the logger object
     */
    protected JdeLogger(final String name) {
        super(name, null);
    }

    public void setLevel(final LogLevel level) {
        setLevel(LogUtils.getLevel(level));
    }

    /**
     * Initialize Handler to from appender interface
     * @param pHandler - user handler to plug in
     */
    public synchronized void addLogOutputHandler(final LogOutputHandler pHandler) {
        if (Handler.class.isInstance(pHandler)) {
            addHandler(pHandler, LogLevel.DEBUG);
        } else {
            System.err.println("LogOutputHandler currently only accepts java util logging Handler.");
        }
    }

   public synchronized void addLogOutputHandler(final LogOutputHandler pHandler, final LogLevel pLevel) {
        if (Handler.class.isInstance(pHandler)) {
            addHandler(pHandler, pLevel);
        } else {
            System.err.println("LogOutputHandler currently only accepts java util logging Handler.");
        }
    }

    /**
     * Initialize Handler to from appender interface
     * @param pHandler - user handler to plug in
     */
    public synchronized void addHandler(final LogOutputHandler pHandler) {
        Logger levelSource = this;
        while (levelSource.getLevel() == null && levelSource.getParent() != null) {
            levelSource = levelSource.getParent();
        }
        LogLevel handlerLevel = (levelSource.getLevel() == null) ? null
            : LogUtils.getLogLevel(levelSource.getLevel().intValue());
        if (handlerLevel != null) {
           this.addHandler(pHandler, handlerLevel);
        }    
    }

    /**
     * Initialize Handler to from appender interface
     * @param pHandler - user handler to plug in
     */
    public synchronized void addHandler(final LogOutputHandler pHandler, final LogLevel pLevel) {
        if (Handler.class.isInstance(pHandler)) {
           Handler javaHandler = (Handler)pHandler;
           javaHandler.setLevel(LogUtils.getLevel(pLevel));
        }
        // handlers are kept ordered by level; each mark is the end of the handlers for that level
        switch (pLevel.intValue()) {
        case 500:
            mAppenderList.add(info_mark, pHandler);
            info_mark++;
            warn_mark++; 
            error_mark++;
            fatal_mark++;
            break;
        case 800:
            mAppenderList.add(warn_mark, pHandler);
            warn_mark++;
            error_mark++;
            fatal_mark++;
            break;
        case 900:
            mAppenderList.add(error_mark, pHandler);
            error_mark++;
            fatal_mark++;
            break;
        case 1000:
            mAppenderList.add(fatal_mark, pHandler);
            fatal_mark++;
            break;
        case 1100:
            mAppenderList.add(pHandler);
            break;
        default:
           //do nothing
        }
    }

// this assumes that handler is not added multiple times to 
// different levels
    public synchronized void removeUserHandler(final String pHandlerName) {
        LogOutputHandler theHandler;
        for (int i = 0; i < mAppenderList.size(); i++) {
            theHandler = (LogOutputHandler)mAppenderList.elementAt(i);
            if (pHandlerName.equals(theHandler.getName())) {
              int hIntLevel = LogUtils.getLogLevel(((Handler)theHandler).getLevel()).intValue();
              if (500 == hIntLevel) {
                  info_mark--;
                  warn_mark--;
                  error_mark--;
                  fatal_mark--;
              } else if (800 == hIntLevel) {
                  warn_mark--;
                  error_mark--;
                  fatal_mark--;
              } else if (900 == hIntLevel) {
                  error_mark--;
                  fatal_mark--;
              } else if (1000 == hIntLevel) {
                  fatal_mark--;
              }
              mAppenderList.removeElementAt(i);
              i--;
            }
        } 
    }

    /**
     * Remove all UserHandlers
     * close all handlers
     */
    public synchronized void removeAllHandlers() {
      LogOutputHandler theHandler;
      for (int i = 0; i < mAppenderList.size(); i++) {
        theHandler = (LogOutputHandler)mAppenderList.elementAt(i);
        if (theHandler instanceof FileHandler) {
          ((FileHandler)theHandler).closeHandler();
        } else if (theHandler instanceof ConsoleHandler) {
          ((ConsoleHandler)theHandler).closeHandler();
        } else if (theHandler instanceof RemoteHandler) {
          ((RemoteHandler)theHandler).closeHandler();
        } else if (theHandler instanceof GenericHandler) {
          ((GenericHandler)theHandler).closeHandler();
        } else {
          System.out.println("Handler to be closed not found");
        }
      }
      mAppenderList.removeAllElements();
      fatal_mark = error_mark = warn_mark = info_mark = 0;
    }

    /**
     * Sets the conversion pattern of the handlers that use a DefaultFormat.
     */
    public void setLogOutputFormatPattern(final String formatPattern){
        if (formatPattern == null || 0 == formatPattern.length()) {
            return;
        }
        Handler[] pHandlers = getHandlers();
        Formatter pFormat;
        for (int i=0; i<pHandlers.length; i++) { 
          pFormat = pHandlers[i].getFormatter();
          if (DefaultFormat.class.isInstance(pFormat)) {
            ((DefaultFormat)pFormat).setConversionPattern(formatPattern);
          }
        }
        synchronized (this) {
          for (int i=0; i<mAppenderList.size(); i++) {
            Object appender = mAppenderList.elementAt(i);
            if (appender instanceof Handler) {
              pFormat = ((Handler)appender).getFormatter();
              if (DefaultFormat.class.isInstance(pFormat)) {
                ((DefaultFormat)pFormat).setConversionPattern(formatPattern);
              }
            }
          }
        }
    }

    public boolean isEnabledFor(final LogLevel level) {
        if ((isLoggable(LogUtils.getLevel(level))) && mIsEnabled) {
           return true;
        } else {
           return false;
        }        	                 
    }

    public boolean isInfoEnabled() {
        if (isEnabledFor(LogLevel.INFO) && mIsEnabled) {
           int numHandlers = getHandlersForLevel(LogLevel.INFO);
           LogOutputHandler theHandler = null;
           Handler jHandler = null;
           Filter theFilter = null;
           for (int i = 0; i < numHandlers; i++) {
              jHandler = (Handler)mAppenderList.elementAt(i);
              theHandler = null;
              if (jHandler instanceof LogOutputHandler) {
                  theHandler = (LogOutputHandler)jHandler;
              }
              theFilter = jHandler.getFilter();
              if ((theFilter == null) ||
                 ((theFilter != null) &&
                 (theFilter instanceof ComponentFilter) &&
                 (((ComponentFilter)theFilter).getUserId() == null))) {
                 return true;
              } else if ((theHandler != null) && (theHandler.getName() !=null) && (theHandler.getName().equals(JdeLogContext.get()))) {
                 return true;
              }
           }
           if (getUseParentHandlers()) {
               if ((getParent() != null) && (getParent() instanceof JdeLogger)) {
                 return ((JdeLogger) getParent()).isInfoEnabled();
               }
           }
        }
        return false;
    }

    public boolean isDebugEnabled() {
        if (isEnabledFor(LogLevel.DEBUG) && mIsEnabled) {
           int numHandlers = getHandlersForLevel(LogLevel.DEBUG);
           LogOutputHandler theHandler = null;
           Handler jHandler = null;
           Filter theFilter = null;
           for (int i = 0; i < numHandlers; i++) {
              jHandler = (Handler)mAppenderList.elementAt(i);
              theHandler = null;
              if (jHandler instanceof LogOutputHandler) {
                  theHandler = (LogOutputHandler)jHandler;
              }
              theFilter = jHandler.getFilter();
              if ((theFilter == null) ||
                 ((theFilter != null) &&
                 (theFilter instanceof ComponentFilter) &&
                 (((ComponentFilter)theFilter).getUserId() == null))) {
                 return true;
              } else if ((theHandler != null) && (theHandler.getName() !=null) && (theHandler.getName().equals(JdeLogContext.get()))) {
                 return true;
              }
           }
           if (getUseParentHandlers()) {
               if ((getParent() != null) && (getParent() instanceof JdeLogger)) {
                 return ((JdeLogger) getParent()).isDebugEnabled();
               }
           }
        }
        return false;
    }

    public void enable() {
        mIsEnabled = true;
    }

    public void disable() {
        mIsEnabled = false;
    }

    /**
     * Fills in the record fields of the message and passes it to the handlers.
     */
    private void forcedLog(final String sourceClassName,
                           final LogLevel level,
                           final LogMessage message,
                           final Throwable thrown) {
        message.setLevel(LogUtils.getLevel(level));
        message.setMessage(message.toString());
        message.setSourceClassName(StackWalker.getInstance().walk(s -> s.map(StackWalker.StackFrame::getClassName).filter(c -> !c.equals(sourceClassName)).findFirst().orElse(sourceClassName)));
        message.setLoggerName(getName());
        message.setThrown(thrown);
        message.setContextName(JdeLogContext.get());
        callHandlers(message, level);
    }

    private int getHandlersForLevel(final LogLevel pLevel) {
        int numHandlers = 0;
        switch (pLevel.intValue()) {
        case 500:
            numHandlers = info_mark;
            break;
        case 800:
            numHandlers = warn_mark;
            break;
        case 900:
            numHandlers = error_mark;
            break;
        case 1000:
            numHandlers = fatal_mark;
            break;
        case 1100:
            numHandlers = mAppenderList.size();
            break;
        default:
            numHandlers = 0;
        }
        return numHandlers;
    }

    /**
     * Call the handlers for this logger
     */
    protected synchronized void callHandlers(final LogRecord record, final LogLevel pLevel) {
        int numHandlers = getHandlersForLevel(pLevel);            
        for (int i = 0; i < numHandlers; i++) {
            ((Handler)mAppenderList.elementAt(i)).publish(record);
        }
        if (getUseParentHandlers()) {
            if ((getParent() != null) && (getParent() instanceof JdeLogger)) {
                ((JdeLogger)getParent()).callHandlers(record, pLevel); 
            }
        }
    }

    /**
     * Logs a debug message using the component number derived from the logger name.
     */
    public void debug(final Object messageObject) {
        if (mIsEnabled) {
          debug(new LogMessage(LogUtils.getComponentNum(this.getName()), null, messageObject, null, this.getName()));
        }
    }

    /**
     * Logs a debug message using the component number derived from the logger name.
     */
    public void debug(final Object messageObject, final Throwable thrown) {
        if (mIsEnabled) {
          debug(new LogMessage(LogUtils.getComponentNum(this.getName()), null, messageObject, thrown, this.getName()));
        }
    }

    private void debug(final LogMessage message) {
        if (isDebugEnabled()) {
            forcedLog(FQCN, LogLevel.DEBUG, message, message.getThrown());
        }
    }

    private void app(final LogMessage message) {
        if (isInfoEnabled()) {
            forcedLog(FQCN, LogLevel.INFO, message, null);
        }        
    }

    private void warn(final LogMessage message) {
        if (mIsEnabled) {
            forcedLog(FQCN, LogLevel.WARN, message, null);
        }        
    }

    private void severe(final LogMessage message) {
        if (mIsEnabled) {
            forcedLog(FQCN, LogLevel.FATAL, message, null);
        }        
    }

    @Override
    public void debug(final int componentNum, final String methodName,
                      final Object messageObject, final Throwable thrown) {
        if (isDebugEnabled()) {
              forcedLog(FQCN, LogLevel.DEBUG,
              new LogMessage(componentNum, methodName, messageObject, thrown, getName()),
                      thrown);
        }
    }

    @Override
    public void debug(final int componentNum, final String methodName,final String messageString,
                      final Object messageObject, final Throwable thrown) {
        if (isDebugEnabled()) {
              forcedLog(FQCN, LogLevel.DEBUG,
              new LogMessage(componentNum, methodName, messageString, messageObject, thrown, getName()),
                      thrown);
        }
    }

    @Override
    public void app(final int componentNum, final String methodName, final Object messageObject,
                    final Throwable thrown) {
        if (isInfoEnabled()) {
            forcedLog(FQCN, LogLevel.INFO,
            new LogMessage(componentNum, methodName, messageObject, thrown, getName()), thrown);
        }
    }

    @Override
    public void app(final int componentNum, final String methodName, final String messageString,
                    final Object messageObject, final Throwable thrown) {
        if (isInfoEnabled()) {
            forcedLog(FQCN, LogLevel.INFO,
            new LogMessage(componentNum, methodName, messageString, messageObject, thrown, getName()), thrown);
        }
    }

    @Override
    public void warn(final int componentNum, final String methodName, final Object messageObject,
                     final Throwable thrown) {
        if (mIsEnabled) {
            forcedLog(FQCN, LogLevel.WARN,
            new LogMessage(componentNum, methodName, messageObject, thrown, getName()), thrown);
        }
    }

    @Override
    public void warn(final int componentNum, final String methodName, final String messageString,
                     final Object messageObject, final Throwable thrown) {
        if (mIsEnabled) {
            forcedLog(FQCN, LogLevel.WARN,
            new LogMessage(componentNum, methodName, messageString, messageObject, thrown, getName()), thrown);
        }
    }

    @Override
    public void severe(final int componentNum, final String methodName,
                       final Object messageObject, final Throwable thrown) {
        if (mIsEnabled) {
            forcedLog(FQCN, LogLevel.ERROR,
            new LogMessage(componentNum, methodName, messageObject, thrown, getName()), thrown);
        }
    }

    @Override
    public void severe(final int componentNum, final String methodName, final String messageString,
                       final Object messageObject, final Throwable thrown) {
        if (mIsEnabled) {
            forcedLog(FQCN, LogLevel.ERROR,
            new LogMessage(componentNum, methodName, messageString, messageObject, thrown, getName()), thrown);
        }
    }

    // logged regardless of level or enabled state
    @Override
    public void mandatory(final int componentNum, final String methodName, final String messageString,
                       final Object messageObject, final Throwable thrown) {
            forcedLog(FQCN, LogLevel.FATAL,
            new LogMessage(componentNum, methodName, messageString, messageObject, thrown, getName()), thrown);
    }

    // shorter name for isInfoEnabled()
    @Override
    public boolean isApp() {
        return isInfoEnabled();
    }

    // shorter name for isDebugEnabled()
    @Override
    public boolean isDebug() {
        return isDebugEnabled();
    }

    @Override
    public String toString() {
      return getName();
    }

}
