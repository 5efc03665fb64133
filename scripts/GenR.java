/*
 * Builds a lookup of final resource values from the app's linked symbol table, keyed by field
 * type, resource class and name. It then reads each library package's symbol list and keeps only
 * the entries found in that lookup. Entries are grouped by package, then class, then name in
 * sorted TreeMaps, so the output order is the same on every run. Each package is then written as
 * Java source under OUT_DIR, in its package's directory.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes one R class per library package, holding the symbols of that library's R.txt with the final values that
 * aapt gave them when it linked the app (its text symbols). Usage: GenR APP_R.txt OUT_DIR [PACKAGE R.txt]...
 * Symbols the linked table lacks are dropped.
 */
public class GenR {
    public static void main(String[] args) throws IOException {
        Map<String, String> finals = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            // Limit 4 keeps spaces inside the value. For example, "int[] styleable View { 0x1, 0x2
            // }" gives the key "int[] styleable View" and the value "{ 0x1, 0x2 }". Lines with
            // fewer than four fields are skipped.
            String[] p = line.split(" ", 4);
            if (p.length == 4) finals.put(p[0] + " " + p[1] + " " + p[2], p[3]);
        }
        Map<String, Map<String, Map<String, String>>> packages = new TreeMap<>();
        // Arguments after the first two come in pairs, and the i + 1 bound ignores a trailing
        // unpaired one. A package named twice merges into one class.
        for (int i = 2; i + 1 < args.length; i += 2) {
            // Created before reading, so a package whose list matches nothing still gets an empty
            // class R.
            Map<String, Map<String, String>> types = packages.computeIfAbsent(args[i], k -> new TreeMap<>());
            for (String line : Files.readAllLines(Paths.get(args[i + 1]))) {
                String[] p = line.split(" ", 4);
                // Only the first three fields are used, and the library's own value is replaced by
                // the linked one. The field type is part of the key, so an int entry never matches
                // an int[] one.
                if (p.length < 3) continue;
                String value = finals.get(p[0] + " " + p[1] + " " + p[2]);
                // Stored as "type value" so that the write loop can split the two parts apart
                // again. A repeated name keeps the last line's entry.
                if (value != null) types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], p[0] + " " + value);
            }
        }
        for (Map.Entry<String, Map<String, Map<String, String>>> pkg : packages.entrySet()) {
            List<String> out = new ArrayList<>();
            out.add("package " + pkg.getKey() + ";");
            out.add("public final class R {");
            for (Map.Entry<String, Map<String, String>> type : pkg.getValue().entrySet()) {
                out.add("  public static final class " + type.getKey() + " {");
                for (Map.Entry<String, String> symbol : type.getValue().entrySet()) {
                    String[] kv = symbol.getValue().split(" ", 2);
                    // int[] values carry braces from the table; they are stripped and re-wrapped
                    // so the initializer holds exactly one pair. Plain int values are written as
                    // read.
                    String value = kv[0].equals("int[]") ? "{" + kv[1].replaceAll("[{}]", "") + "}" : kv[1];
                    out.add("    public static final " + kv[0] + " " + symbol.getKey() + " = " + value + ";");
                }
                out.add("  }");
            }
            out.add("}");
            // A package com.a.b lands in OUT_DIR/com/a/b/R.java, and Files.write replaces any
            // existing file there.
            Path dir = Paths.get(args[1], pkg.getKey().split("\\."));
            Files.createDirectories(dir);
            Files.write(dir.resolve("R.java"), out);
        }
    }
}
