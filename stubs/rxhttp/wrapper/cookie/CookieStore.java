/** Stand-in for RxHttp's CookieStore (not served): an OkHttp CookieJar kept in a folder, one "domain TAB Set-Cookie" line per cookie. */
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class CookieStore implements CookieJar {
    private final File file;

    public CookieStore(File dir) {
        dir.mkdirs();
        file = new File(dir, "cookies.txt");
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> all = read();
        for (Cookie c : cookies) {
            for (Iterator<Cookie> it = all.iterator(); it.hasNext(); ) {
                Cookie o = it.next();
                if (o.name().equals(c.name()) && o.domain().equals(c.domain()) && o.path().equals(c.path())) {
                    it.remove();
                }
            }
            all.add(c);
        }
        long now = System.currentTimeMillis();
        // The whole file is rewritten on each save and keeps only unexpired cookies; write errors
        // are ignored.
        try (BufferedSink out = Okio.buffer(Okio.sink(file))) {
            for (Cookie c : all) {
                if (c.expiresAt() > now) {
                    out.writeUtf8(c.domain() + "\t" + c + "\n");
                }
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        for (Cookie c : read()) {
            if (c.expiresAt() > System.currentTimeMillis() && c.matches(url)) {
                out.add(c);
            }
        }
        return out;
    }

    private List<Cookie> read() {
        List<Cookie> all = new ArrayList<>();
        if (!file.isFile()) {
            return all;
        }
        try (BufferedSource in = Okio.buffer(Okio.source(file))) {
            for (String line; (line = in.readUtf8Line()) != null; ) {
                int tab = line.indexOf('\t');
                // The domain before the tab rebuilds an http URL for Cookie.parse; a line that
                // does not parse is skipped.
                Cookie c = Cookie.parse(HttpUrl.get("http://" + line.substring(0, tab) + "/"), line.substring(tab + 1));
                if (c != null) {
                    all.add(c);
                }
            }
        } catch (IOException ignored) {
        }
        return all;
    }
}
