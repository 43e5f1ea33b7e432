/*
 * Static file helpers that SessionDataStore uses for the encrypted session blob on disk. readFile
 * returns an empty array for a missing file, which load treats as no data. writeFile replaces a
 * file in four steps: delete it, create the parent directories, create a new empty file, then
 * write the bytes. removeFile deletes only a file that exists. Failures are logged, and only
 * readFile lets an IOException escape.
 */
package app.session.storage;

import app.config.foundation.core.logging.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * File helpers for the session data storage.
 */
public class FileUtils {

    public static byte[] readFile(String path) throws IOException {

        // The array stays empty when the file is absent, so callers get zero bytes instead of an
        // exception.
        byte[] data = new byte[0];

        int sz;

        File f = new File(path);

        if(f.exists()){

            // Reading Crypted data from Disk
            sz = (int)f.length();
            // The buffer is sized from the file length cast to int. The count the read call
            // returns is only logged.
            data = new byte[sz];
            try(BufferedInputStream bo = new BufferedInputStream(new FileInputStream(f))){
                int res = bo.read(data, 0, sz);
                Logger.LOG.info(String.format("readFile: Read %d bytes from disk", res));
            }

        }else
            Logger.LOG.info(String.format("readFile: File %s did not exist", path));

        return data;
    }

    public static boolean writeFile(byte[] data, String path){
        // success starts as true, so a null data array writes nothing and still reports true.
        boolean success = true;

        if(data != null){

            /*******************************/
            /** Operations Before writing **/
            /*******************************/
            File newfile = new File(path);
            boolean result = false;
            try {
                // The delete must come before createNewFile, which returns false if the file
                // exists. If an existing file cannot be deleted, the write below is skipped and
                // the method returns false.
                result = newfile.delete();  // delete the old file
                if(!result)
                    Logger.LOG.info("writeDataToDisk: File deletion Fails");

                // Verify that the directory exist (if it doesn't create it)
                result = new File(newfile.getParent()).mkdirs();
                // mkdirs also returns false when the directory already exists, so this result is
                // only logged.
                if(!result)
                    Logger.LOG.info("writeDataToDisk: Unable to create directory (maybe already created)");

                // result is overwritten here, so whether the data is written below depends on this
                // creation step.
                result = newfile.createNewFile(); // creating new version of the file
                if(!result)
                    success = false;

            } catch (IOException e) {
                // Failed file operations
                Logger.LOG.error(e, "result: Error during file Operations");
                success = false;
            }

            // Writing data to the new file
            if(result) {
                // try-with-resources closes the stream after the flush. A failed write returns
                // false at once, without going through success.
                try (OutputStream fos = new FileOutputStream(newfile)) {
                    fos.write(data);
                    fos.flush();
                } catch (
                        FileNotFoundException e) {
                    // File not found
                    Logger.LOG.error(e, "result: File not Found while writing data");
                    return false;
                } catch (IOException e1) {
                    // IO Exception
                    Logger.LOG.error(e1, "result: IOException while writing data");
                    return false;
                }
            }
        }

        return success;

    }


    /**
     * A missing path does nothing, and a failed delete is only logged, so the caller gets no
     * result either way.
     */
    public static void removeFile(String path){
        File f = new File(path);

        if(f.exists()){
            if(!f.delete())
                Logger.LOG.info(String.format("removeFile: unable to delete %s",path));
        }
    }

}
