// Stand-in for the xUtils request parameters (com.lidroid.xutils.http): text fields and file streams
// that HttpUtils.send posts as one multipart/form-data body.
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<Part> parts = new ArrayList<>();

    private static class Part {
        String name;
        String value;
        InputStream stream;
        long length;
        String fileName;
    }

    public void addBodyParameter(String name, String value) {
        Part part = new Part();
        part.name = name;
        part.value = value;
        parts.add(part);
    }

    /** Sends up to length bytes of the stream (fewer if it ends sooner) as the file fileName. */
    public void addBodyParameter(String name, InputStream stream, long length, String fileName) {
        Part part = new Part();
        part.name = name;
        part.stream = stream;
        part.length = length;
        part.fileName = fileName;
        parts.add(part);
    }

    /** The multipart/form-data body with this boundary; the file streams are read and closed. */
    public byte[] toMultipartBody(String boundary) throws IOException {
        // Text fields always go as multipart parts here, even when no file is added; xUtils sends
        // them URL-encoded when there is no file.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Part part : parts) {
            StringBuilder head = new StringBuilder("--").append(boundary)
                    .append("\r\nContent-Disposition: form-data; name=\"").append(part.name).append('"');
            if (part.stream == null) {
                head.append("\r\n\r\n").append(part.value == null ? "" : part.value).append("\r\n");
                body.write(head.toString().getBytes(StandardCharsets.UTF_8));
                continue;
            }
            String type = URLConnection.guessContentTypeFromName(part.fileName);
            head.append("; filename=\"").append(part.fileName).append("\"\r\nContent-Type: ")
                    .append(type == null ? "application/octet-stream" : type).append("\r\n\r\n");
            body.write(head.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = part.stream) {
                long left = part.length;
                byte[] buffer = new byte[8192];
                for (int n; left > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0; left -= n) {
                    body.write(buffer, 0, n);
                }
            }
            body.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return body.toByteArray();
    }
}
