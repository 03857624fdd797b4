// multipart/form-data reader for the backend replacement: text parts become params, file parts files.
package server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class Multipart {

    static void parse(byte[] body, String boundary, AppServer.Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            // Skips exactly two bytes after each delimiter and treats them as the line break. The
            // multipart standard also allows whitespace padding between a boundary and its CRLF,
            // which this stub does not handle.
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start >= body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (headers.contains("filename=")) {
                // several files under one name (a post's pictures) are kept as name, name[1], name[2]...
                String key = name;
                for (int n = 1; req.files.containsKey(key); n++) key = name + "[" + n + "]";
                req.files.put(key, content);
                req.params.put(key + ".filename", attribute(headers, "filename"));
            } else if (name != null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 2;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
