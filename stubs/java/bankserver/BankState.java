package bankserver;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of the bank's server for runs and tests: the state it keeps in memory, seeded from bankserver/bank-data.json.
 */
public class BankState {
    public static final String DATA_FILE = "/bankserver/bank-data.json";

    public AppVersion appVersion = new AppVersion();
    public List<Customer> customers = new ArrayList<>();
    /** Bytes served at the update path (appVersion.url); none until a test sets them. */
    @JsonIgnore
    public byte[] updateFile;

    public static BankState seed() throws IOException {
        try (InputStream in = BankState.class.getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IOException("Missing " + DATA_FILE + " on the class path");
            }
            return new ObjectMapper().readValue(in, BankState.class);
        }
    }

    public synchronized void setAppVersion(String ver, String url, boolean forceUpdate) {
        appVersion.ver = ver;
        appVersion.url = url;
        appVersion.forceUpdate = forceUpdate;
    }

    public synchronized void setUpdateFile(byte[] bytes) {
        updateFile = bytes;
    }

    public static class AppVersion {
        /** The newest app version; the app offers an update when it is greater than its own. */
        public String ver = "";
        /** Where the update is downloaded; a path without a scheme is taken relative to the server's root. */
        public String url = "";
        public boolean forceUpdate;
    }

    public static class Customer {
        /** Internet-bank user name and password. */
        public String username;
        public String password;
        public String name;
        public List<Account> accounts = new ArrayList<>();
    }

    public static class Account {
        public String accountno;
        public String type;
        public String typedesc;
        public String ccy;
        public long balance;
    }
}
