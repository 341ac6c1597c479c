/*
 * Writes log and trace text to files on its looper thread, chosen by message code: 1 appends to a
 * daily log file, 3 appends to a trace file, 2 and 4 close them, 5 stops, and 6 deletes expired
 * files. Each writer opens on the first write after a close or a day change. Its file, size and
 * day are kept in fields. Log files over 8 MiB get a (n) suffix, and trace files over 1 MiB become
 * timestamped .log files. If a file cannot be opened, the text is dropped and a reset is queued
 * three minutes later.
 */
package qrom.component.log.trace;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

import qrom.component.log.QRomLog;
import qrom.component.log.QRomLogBaseConfig;

public final class LogFileHandler extends Handler {

	private Calendar calendar = null;
	private boolean traceWriterOpen = false;
	private FileWriter traceWriter = null;
	private File traceFile = null;
	private long traceFileSize = 0;
	private int traceDay = -1;
	private boolean logWriterOpen = false;
	private FileWriter logWriter = null;
	private File logFile = null;
	private long logFileSize = 0;
	private int logDay = -1;
	private String processName = null;
	private QRomLogBaseConfig config = null;

	/**
	 * 将trace文件重命名为带当前时间戳的log文件
	 * 
	 * @param src
	 *            trace文件
	 * @return 重命名的文件, 重命名失败的话返回null
	 */
	private static File renameTraceToLog(File src) {
		File logfile = null;
		// Only names of the form trace_*.txt are renamed; any other file yields null and is left
		// untouched.
		if (src.getName().startsWith("trace_") && src.getName().endsWith(".txt")) {
			// The stamp is the current time, not the file's last-modified time; MONTH is
			// zero-based, hence the +1, giving yyyyMMddHHmmss.
			Calendar lastModifyCal = Calendar.getInstance();
			String dateTime = String.format("%d%02d%02d%02d%02d%02d", lastModifyCal.get(Calendar.YEAR),
					lastModifyCal.get(Calendar.MONTH) + 1, lastModifyCal.get(Calendar.DAY_OF_MONTH),
					lastModifyCal.get(Calendar.HOUR_OF_DAY), lastModifyCal.get(Calendar.MINUTE),
					lastModifyCal.get(Calendar.SECOND));
			// 命名规则 trace_xxx_yyyyMMddHHmmss.log
			String newName = src.getAbsolutePath().replace(".txt", "_" + dateTime + ".log");
			logfile = new File(newName);
			// If creating the target throws, the catch deletes both the trace file and any partial
			// target and returns null.
			try {
				logfile.createNewFile();
				src.renameTo(logfile);
			} catch (Exception ex) {
				src.delete();
				if (logfile.exists()) {
					logfile.delete();
				}
				logfile = null;
			}
		}
		return logfile;
	}

	/**
	 * 构造器
	 * 
	 * @param looper
	 *            消息处理线程的消息轮询器
	 */
	public LogFileHandler(android.os.Looper looper, QRomLogBaseConfig config) {
		super(looper);
		this.config = config;
		calendar = Calendar.getInstance();
	}

	private String buildFileBaseName(boolean isTrace) {
		// The process name is resolved once and cached; colons become underscores, so a:b yields
		// a_b, and an empty name falls back to pid-<pid>.
		if (processName == null) {
			processName = LogFileUtil.getProcessName();
			if (!TextUtils.isEmpty(processName)) {
				processName = processName.replaceAll(":", "_");
			}
		}
		if (TextUtils.isEmpty(processName)) {
			processName = "pid-" + android.os.Process.myPid();
		}
		String fileBaseName = processName;
		// Log names gain a yyyyMMdd suffix so each day gets its own file; trace names stay
		// undated.
		if (!isTrace) {
			Calendar now = Calendar.getInstance();
			fileBaseName = String.format("%s_%d%02d%02d", processName, now.get(Calendar.YEAR),
					now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
		}
		return fileBaseName;
	}

	private void resetTraceState() {
		// Closes the writer without renaming the file, unlike rollTraceFile, and clears the day so
		// the next trace write reopens.
		if (traceWriter != null) {
			try {
				traceWriter.close();
			} catch (IOException ex) {
				System.out.println(ex.getMessage());
			}
			traceWriter = null;
		}
		traceWriterOpen = false;
		traceFileSize = 0;
		traceFile = null;
		traceDay = -1;
	}

	/**
	 * 删除过期的日志文件, 超过3天的日志或崩溃栈会被删除
	 * 
	 * @param dir
	 *            日志目录
	 */
	private static void cleanOldLogs(File dir, long expiredThreshold) {
		if (dir != null && dir.exists()) {
			File[] files = dir.listFiles();
			if (files != null && files.length > 0) {
				for (File file : files) {
					// Only names starting with log or crash, or trace_*.log rollovers, are
					// candidates; a live trace_*.txt is not deleted here.
					if ((file.getName().startsWith("log") || file.getName().startsWith("crash")
							|| (file.getName().startsWith("trace_") && file.getName().endsWith(".log")))) {
						if (System.currentTimeMillis() - file.lastModified() > expiredThreshold) {
							file.delete();
						}
					}
				}
			}
		}
	}

	private void shutdown(boolean clearJob) {
		// Pending trace writes and trace resets are dropped before the trace is rolled; queued log
		// messages are not removed here.
		removeMessages(3);
		removeMessages(4);
		rollTraceFile();
		resetLogState();
		// Quitting the HandlerThread's looper discards any messages still queued, including log
		// writes.
		if (HandlerThread.class.isInstance(Thread.currentThread())) {
			((HandlerThread) Thread.currentThread()).quit();
		}
	}

	private void resetLogState() {
		if (logWriter != null) {
			try {
				logWriter.close();
			} catch (IOException ex) {
				System.out.println(ex.getMessage());
			}
			logWriter = null;
		}
		logWriterOpen = false;
		logFileSize = 0;
		logFile = null;
		logDay = -1;
	}

	private void rollTraceFile() {
		if (traceWriter != null) {
			try {
				traceWriter.close();
			} catch (IOException ex) {
				System.out.println(ex.getMessage());
			}
			traceWriter = null;
			traceFileSize = 0;
		}
		if (traceFile != null) {
			renameTraceToLog(traceFile);
		}
		traceWriterOpen = false;
		traceFile = null;
		traceDay = -1;
	}

	private void rollLogFile() {
		if (logWriter != null) {
			try {
				logWriter.close();
			} catch (IOException ex) {
				System.out.println(ex.getMessage());
			}
			logWriter = null;
		}
		if (logFile != null) {
			// Files containing the base name are counted, the full file included: alone, log_X.log
			// becomes log_X(1).log; next time log_X.log and log_X(1).log give log_X(2).log; a null
			// listing counts as 1.
			String tmpBaseName = logFile.getName().replace(".log", "");
			String[] sameNameFiles = LogFileUtil.getLogDir(config.getPackageName(), false)
					.list(new NameContainsFilter(this, tmpBaseName));
			int sameFileCount = sameNameFiles == null ? 1 : sameNameFiles.length;
			// 已满的日志文件改名为 name(n).log
			logFile.renameTo(new File(logFile.getParent(), tmpBaseName + "(" + sameFileCount + ").log"));
		}
		// logFileSize is not zeroed here; the next write sees logWriterOpen false, and
		// resetLogState clears it before reopening.
		logWriterOpen = false;
		logFile = null;
	}
	@Override
	public final void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 1:
			// write log
			calendar.setTimeInMillis(System.currentTimeMillis());
			try {
				// Reopens when closed or when the day of month differs from the recorded one,
				// which starts the next day's dated file.
				if (logWriterOpen == false || logDay != calendar.get(Calendar.DAY_OF_MONTH)) {
					resetLogState();
					File logDir = LogFileUtil.getLogDir(config.getPackageName(), false);
					if (logDir != null) {
						logFile = LogFileUtil.createFile(logDir.getAbsolutePath(), "log_" + buildFileBaseName(false) + ".log");
						logDay = calendar.get(Calendar.DAY_OF_MONTH);		
						if (logFile != null) {
							try {
								// Append mode keeps earlier content, and the size starts at the
								// existing length so the limit covers the whole file.
								logWriter = new FileWriter(logFile, true);
								logWriterOpen = true;
								logFileSize = logFile.length();
							} catch (IOException ex) {
								logWriter = null;
								logFileSize = 0;
							}
						}
					}
					// 获取文件失败, 3分钟后重置状态
					if (logWriter == null) {
						// This message's text is dropped; message 2 resets the log state three
						// minutes later.
						sendEmptyMessageDelayed(2, 3 * 60 * 1000);
						break;
					}
				}
				if (logWriter != null) {
					try {
						logWriter.write((String) msg.obj);
						logWriter.flush();
						// The size counts String characters, not encoded bytes.
						logFileSize += ((String) msg.obj).length();
					} catch (IOException ex) {
						resetLogState();
					}
				}
				// 8388608 is 8 MiB; past it the file is renamed and the next write opens a new
				// one.
				if (logFileSize > 8388608L) {
					rollLogFile();
				}
			} catch (Exception e) {
				if (e.getMessage() != null) {
					QRomLog.w("TraceLog", e.getMessage());
				} else {
					QRomLog.w("TraceLog", "Write log catch a null exception!!!");
				}
			}
            break;
		case 2:
			// cancel log
			resetLogState();
            break;
		case 3:
			// write trace
			calendar.setTimeInMillis(System.currentTimeMillis());
			if (traceWriterOpen == false || traceDay != calendar.get(Calendar.DAY_OF_MONTH)) {
				resetTraceState();
				File logDir = LogFileUtil.getLogDir(config.getPackageName(), false);
				if (logDir != null) {
					traceFile = LogFileUtil.createFile(logDir.getAbsolutePath(), "trace_" + buildFileBaseName(true) + ".txt");
					if (traceFile != null) {
						traceDay = calendar.get(Calendar.DAY_OF_MONTH);
						try {
							traceWriter = new FileWriter(traceFile, true);
							traceWriterOpen = true;
							traceFileSize = traceFile.length();
						} catch (IOException ex) {
							resetTraceState();
						}
					}
				}
				// 获取文件失败, 3分钟后重置状态
				if (traceWriter == null) {
					sendEmptyMessageDelayed(4, 3 * 60 * 1000);
					break;
				}
			}
			if (traceWriter != null) {
				try {
					traceWriter.write((String) msg.obj);
					traceWriter.flush();
					traceFileSize += ((String) msg.obj).length();


				} catch (IOException ex) {
					resetTraceState();
				}
			}

			// 1048576 is 1 MiB; a full trace file is renamed to a timestamped .log that
			// cleanOldLogs can later expire.
			if (traceFileSize > 1048576L) {
				rollTraceFile();
			}



            break;
		case 4:
			// cancel trace
			resetTraceState();
            break;
		case 5:
			// stop
			if (msg.obj == null) {
				shutdown(false);
			} else {
				shutdown(true);
			}
            break;
		case 6:
			// clean old logs
			cleanOldLogs(LogFileUtil.getLogDir(config.getPackageName(), true), 259200000L);
			cleanOldLogs(LogFileUtil.getLogDir(config.getPackageName(), false), 259200000L);
			cleanOldLogs(LogFileUtil.getDefaultLogDir(config.getPackageName()), 259200000L);
            break;
		default:
            break;
		}
	}

}
