/*
 * Small static helpers that read a whole stream into a string, show a short toast and return the
 * display width in pixels.
 */
package ru.obletia.uzru.sozlashgich;

import android.content.Context;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class SketchwareUtil {

    // Reads the whole stream as UTF-8 text and closes it. A read error returns what was read so
    // far.
    public static String copyFromInputStream(InputStream _inputStream) {
        ByteArrayOutputStream _outputStream = new ByteArrayOutputStream();
        byte[] _buf = new byte[1024];
        int _i;
        try {
            // Bytes are gathered in 1024-byte chunks and decoded only at the end, so a multi-byte
            // UTF-8 character split across two chunks still decodes correctly.
            while ((_i = _inputStream.read(_buf)) != -1) {
                _outputStream.write(_buf, 0, _i);
            }
            _inputStream.close();
        } catch (IOException ignored) {}
        return new String(_outputStream.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void showMessage(Context _context, String _s) {
        Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
    }

    public static int getDisplayWidthPixels(Context _context) {
        return _context.getResources().getDisplayMetrics().widthPixels;
    }
}
