/*
 * Reads one configuration file and hands its parsed content to a subclass. The constructor joins
 * the PathManager configuration directory with the subclass's getFileName, reads the whole file as
 * text, parses it into a JSONObject and passes it to buildWithJSON. Both hooks must be overridden,
 * because the base versions throw. Any failure is only printed, so fields stay unset.
 */
package com.ralvevia.mojosdk.configuration;

import com.ralvevia.mojosdk.managers.PathManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.Scanner;
import java.util.function.Consumer;

import org.json.JSONObject;

public abstract class JSONConf {
    public JSONConf(PathManager pathManager) {
        File parent = new File(pathManager.getConfigurationDirPath());
        File jsonConfFile = new File(parent, getFileName());
        try {
            FileInputStream inputStream = new FileInputStream(jsonConfFile.getPath());
            // The "\\A" delimiter matches only at the start of input, so next returns the entire
            // stream as one token.
            Scanner s = new Scanner(inputStream).useDelimiter("\\A");
            String jsonConf = s.hasNext() ? s.next() : "";
            buildWithJSON(new JSONObject(jsonConf));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void buildWithJSON(JSONObject jsonConf) {
        throw new RuntimeException("buildWithJSON not overrided");
    }

    protected String getFileName() {
        throw new RuntimeException("Filename was not specified");
    }

    /**
     * Lets a lambda that throws checked exceptions serve as a plain Consumer; every exception is
     * rethrown wrapped in RuntimeException.
     */
    public static <T> Consumer<T> throwingConsumerWrapper(
            ThrowingConsumer<T, Exception> throwingConsumer) {

        return i -> {
            try {
                throwingConsumer.accept(i);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        };
    }

    @FunctionalInterface
    public interface ThrowingConsumer<T, E extends Exception> {
        void accept(T i) throws E;
    }
}
