/*
 * Runs the two flush steps for the file logger. Kind 1 is the delayed main-thread task: it only
 * hands a kind 0 task to the IO executor when the writer is free. Kind 0 drains the queue and
 * writes it. Any other kind does nothing.
 */
package app.log;


import app.concurrent.TaskExecutors;

import java.util.ArrayList;

public final class LogFlushTask implements Runnable
{
    public final int kind;

    public LogFlushTask(final int kind)
    {
        this.kind = kind;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                final ArrayList<String> logsToWrite;

                synchronized (FileLogger.pendingLogs)
                {
                    if (FileLogger.pendingLogs.isEmpty())
                    {
                        return;
                    }

                    // Draining cancels every pending post on the shared handler, so an earlier
                    // delayed flush does not run for lines already taken here.
                    FileLogger.handler.removeCallbacksAndMessages(null);
                    // Copying and clearing under the lock lets loggers keep appending while the
                    // slower file writing below runs unlocked.
                    logsToWrite = new ArrayList<>(FileLogger.pendingLogs);
                    FileLogger.pendingLogs.clear();
                }

                final LogFileWriter logWriter = FileLogger.writer;
                if (logWriter != null && !logsToWrite.isEmpty())
                {
                    try
                    {
                        // When the claim fails or today's file is full, the drained lines are not
                        // written and are not put back in the queue.
                        if (logWriter.openWriter())
                        {
                            for (final String message : logsToWrite)
                            {
                                if (logWriter.writer != null)
                                {
                                    logWriter.writer.write(message);
                                    logWriter.writer.write("\r\n");
                                }
                            }
                        }
                    }
                    catch (final Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    finally
                    {
                        // Closing in finally flushes the buffered writer and releases the open
                        // claim whatever the outcome.
                        logWriter.close();
                    }
                }
                return;
            case 1:
                LogFileWriter logFileWriter = FileLogger.writer;
                if (logFileWriter != null)
                {
                    if (logFileWriter.open.get())
                    {
                        TaskExecutors.IO_EXECUTOR.execute(new LogFlushTask(0));
                    }
                }
                return;
        }
    }
}
