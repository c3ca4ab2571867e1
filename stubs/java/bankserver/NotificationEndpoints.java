package bankserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import saman.zamani.persiandate.PersianDate;

/**
 * Replacement of the bank's server for runs and tests: the notification centre's jobs. A pending multi-signer
 * transaction is a row of "trans" in a message group (Customer.messages; cheque operations in chequeMessages) of each
 * signer still to sign; beside the fields the app reads it holds what the bank keeps: "signers" (user names),
 * "source" and "dest" (the accounts debited and credited; a cheque operation's "cheque", the Sayad record it puts in
 * BankState.cheques), "details" (OutSignDetailInner rows) and "documents" (id, fileName, attachmentType;
 * the file is stubs/resources/bankserver/documents/&lt;id&gt;). Signing appends the signer to "approvers" and takes
 * the row off the signer's list; the last signature carries it out (money moves, or a cheque operation takes effect),
 * a rejection ends it for everyone. Open-banking drafts (Customer.drafts) carry "parameters", "signatures" and
 * "items"; a decision moves a draft to Customer.draftHistory. Permissions decided go to Customer.grants.
 */
class NotificationEndpoints {
    private final BankServer server;

    NotificationEndpoints(BankServer server) {
        this.server = server;
    }

    void register() {
        server.post("/mobile/signdetailsDocuments", request -> result(documented(request).path("documents")));
        server.post("/mobile/signdetails", request -> details(request, pending(request, "messages")));
        server.post("/mobile/getPichakSignDetails", request -> details(request, pending(request, "chequeMessages")));
        server.post("/mobile/signdetails_report", request -> details(request, tracked(request)));
        server.post("/mobile/sign", request -> sign(request, "messages"));
        server.post("/mobile/chqSign", request -> sign(request, "chequeMessages"));
        server.post("/openBanking/changeStatus", this::changeStatus);
        server.post("/mobile/msgs_report", this::tracking);
        server.post("/mobile/draft", request -> BankServer.JSON.createObjectNode()
                .set("result", draft(request).deepCopy().retain("id", "customer", "service", "date", "parameters", "signatures")));
        server.post("/mobile/draftDtlsDefault", request -> result(draft(request).path("parameters")));
        server.post("/mobile/draftDtlsCreateBatchTrn", this::draftItems);
        server.post("/mobile/draftDtlsCreatePayaBatch", this::draftItems);
        server.post("/mobile/draftDtlsAcctToCard", this::draftItems);
        server.post("/mobile/decideOnServiceDraft", this::decideDraft);
        server.post("/mobile/history", this::draftHistory);
        server.get("/image/signAttachment/", "application/octet-stream", NotificationEndpoints::document);
        server.get("/image/draftAttachment/", "application/octet-stream", NotificationEndpoints::document);
    }

    private static ObjectNode result(JsonNode rows) {
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode result = out.putArray("result");
        rows.forEach(row -> result.add(row.deepCopy()));
        return out;
    }

    /** The caller's pending row of that list by the request's id, or a refusal. */
    private ObjectNode pending(JsonNode request, String list) {
        for (ObjectNode row : rows(server.session(request).customer, list)) {
            if (row.path("id").asText().equals(request.path("id").asText())) {
                return row;
            }
        }
        throw new BankError("1404", "Nothing of yours waits with id " + request.path("id").asText());
    }

    /** The pending rows of a customer's message groups (messages or chequeMessages). */
    private static List<ObjectNode> rows(BankState.Customer customer, String list) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode group : "messages".equals(list) ? customer.messages : customer.chequeMessages) {
            group.path("trans").forEach(row -> rows.add((ObjectNode) row));
        }
        return rows;
    }

    /** OutSignDetail: a transaction's rows from the request's indx on (the app pages with an overlap of one). */
    private static ObjectNode details(JsonNode request, JsonNode row) {
        ArrayNode rows = BankServer.JSON.createArrayNode();
        for (int i = Math.max(request.path("indx").asInt(0), 0); i < row.path("details").size(); i++) {
            rows.add(row.path("details").get(i));
        }
        ObjectNode out = result(rows);
        out.put("limited", false);
        return out;
    }

    /** doSign and chqSign: the transaction code, then the caller's decision on the row. */
    private Object sign(JsonNode request, String list) {
        BankState.Device device = server.session(request);
        ObjectNode row = pending(request, list);
        TransferEndpoints.checkTransactionCode(device, request);
        boolean approve = request.path("approve").asBoolean();
        String id = row.path("id").asText();
        synchronized (server.state()) {
            boolean last = true;
            for (JsonNode signer : row.path("signers")) {
                last &= signer.asText().equals(device.customer.username) || contains(row.path("signed"), signer.asText());
            }
            if (approve && last) {
                carryOut(row, list);
            }
            ObjectNode approver = ((ArrayNode) row.withArray("approvers")).addObject();
            approver.put("name", device.customer.name);
            approver.put("status", approve ? "تایید" : "رد شده");
            approver.put("date", today());
            approver.put("remarks", "");
            row.withArray("signed").add(device.customer.username);
            row.put("status", !approve ? "rejected" : last ? "done" : "waiting");
            for (BankState.Customer customer : server.state().customers) {
                if (!approve || last || customer == device.customer) {
                    remove(customer, list, id);
                }
            }
        }
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.put("signid", BankCrypto.digits(10));
        return out;
    }

    private static boolean contains(JsonNode names, String name) {
        for (JsonNode n : names) {
            if (n.asText().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** Takes the row off the customer's message groups; a group left without rows goes too. */
    private static void remove(BankState.Customer customer, String list, String id) {
        for (Iterator<ObjectNode> groups = ("messages".equals(list) ? customer.messages : customer.chequeMessages).iterator(); groups.hasNext(); ) {
            ArrayNode trans = (ArrayNode) groups.next().path("trans");
            for (int i = trans.size() - 1; i >= 0; i--) {
                if (trans.get(i).path("id").asText().equals(id)) {
                    trans.remove(i);
                }
            }
            if (trans.size() == 0) {
                groups.remove();
            }
        }
    }

    /** The last signature: a transaction moves its amount from its source to "dest"; a cheque operation sets its cheque's status. */
    private void carryOut(ObjectNode row, String list) {
        if ("chequeMessages".equals(list)) {
            ObjectNode cheque = (ObjectNode) row.path("cheque");
            server.state().cheques.removeIf(known -> known.path("sayadId").asText().equals(cheque.path("sayadId").asText()));
            server.state().cheques.add(cheque.deepCopy());
            return;
        }
        long amount = row.path("amount").asLong();
        String key = "sign-" + row.path("id").asText();
        BankState.Account source = account(row.path("source").asText()), dest = account(row.path("dest").asText());
        book(source, key, "DR", amount, "Transfer to " + row.path("dest").asText());
        book(dest, key, "CR", amount, "Transfer from " + row.path("source").asText());
    }

    private BankState.Account account(String accountno) {
        BankState.Account account = ours(accountno);
        if (account == null) {
            throw new BankError("1404", "No such account: " + accountno);
        }
        return account;
    }

    /** The account of this bank with that number or Sheba, or null (another bank's). */
    private BankState.Account ours(String accountno) {
        for (BankState.Customer customer : server.state().customers) {
            for (BankState.Account account : customer.accounts) {
                if (BankState.sameAccount(account.accountno, accountno) || account.iban.equals(accountno)) {
                    return account;
                }
            }
        }
        return null;
    }

    private static void book(BankState.Account account, String key, String type, long amount, String desc) {
        if ("DR".equals(type) && account.balance < amount) {
            throw new BankError(TransferEndpoints.INVALID_AMOUNT, "Not enough money in the account");
        }
        account.balance += "DR".equals(type) ? -amount : amount;
        BankState.Transaction row = new BankState.Transaction();
        row.trankey = key + "-" + type;
        row.date = LocalDateTime.now().withNano(0).toString();
        row.desc = desc;
        row.amount = amount;
        row.type = type;
        account.transactions.add(row);
    }

    private static String today() {
        PersianDate day = new PersianDate(System.currentTimeMillis());
        return String.format("%04d/%02d/%02d", day.getShYear(), day.getShMonth(), day.getShDay());
    }

    /** changeStatus_oauth: the transaction code, then the decision on the waiting permission. */
    private Object changeStatus(JsonNode request) {
        BankState.Device device = server.session(request);
        BankState.Customer customer = device.customer;
        ObjectNode permission = customer.permission;
        if (permission == null || !permission.path("id").asText().equals(request.path("grantCode").asText())) {
            throw new BankError("1404", "No such permission waits");
        }
        TransferEndpoints.checkTransactionCode(device, request);
        ObjectNode decided = permission.deepCopy();
        decided.put("status", request.path("status").asText());
        synchronized (customer) {
            customer.grants.add(decided);
            customer.permission = null;
        }
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.put("signid", decided.path("id").asText());
        return out;
    }

    /** getMessages_report: the customer's transactions of an account held with others, by what the signers did. */
    private Object tracking(JsonNode request) {
        BankState.Customer customer = server.session(request).customer;
        ObjectNode out = BankServer.JSON.createObjectNode();
        ArrayNode result = out.putArray("result");
        for (ObjectNode group : customer.tracking) {
            if (group.path("account").asText().equals(request.path("accountNo").asText())) {
                result.add(group);
            }
        }
        return out;
    }

    /** A transaction of the caller's, pending or tracked, by the request's id. */
    private ObjectNode documented(JsonNode request) {
        for (ObjectNode row : rows(server.session(request).customer, "messages")) {
            if (row.path("id").asText().equals(request.path("id").asText())) {
                return row;
            }
        }
        return tracked(request);
    }

    private ObjectNode tracked(JsonNode request) {
        for (ObjectNode group : server.session(request).customer.tracking) {
            for (JsonNode row : group.path("trans")) {
                if (row.path("id").asText().equals(request.path("id").asText())) {
                    return (ObjectNode) row;
                }
            }
        }
        throw new BankError("1404", "No such transaction");
    }

    private ObjectNode draft(JsonNode request) {
        for (ObjectNode draft : server.session(request).customer.drafts) {
            if (draft.path("id").asInt() == request.path("draftId").asInt()) {
                return draft;
            }
        }
        throw new BankError("1404", "No such draft");
    }

    /** The batch drafts' rows: items (each with its amount) and their total. */
    private Object draftItems(JsonNode request) {
        ObjectNode draft = draft(request);
        ObjectNode out = BankServer.JSON.createObjectNode();
        ObjectNode result = out.putObject("result");
        result.set("items", draft.path("items").deepCopy());
        result.put("amount", draft.path("amount").asDouble());
        return out;
    }

    /** decideOnServiceDraft: the transaction code; an approved draft moves its items' amounts from its source account to theirs (dest or iban) at this bank. */
    private Object decideDraft(JsonNode request) {
        BankState.Device device = server.session(request);
        ObjectNode draft = draft(request);
        TransferEndpoints.checkTransactionCode(device, request);
        boolean approve = request.path("decision").asBoolean();
        synchronized (server.state()) {
            if (approve) {
                String key = "draft-" + draft.path("id").asText();
                BankState.Account source = account(draft.path("sourceAccount").asText());
                long total = 0;
                for (JsonNode item : draft.path("items")) {
                    total += item.path("amount").asLong();
                }
                if (source.balance < total) {
                    throw new BankError(TransferEndpoints.INVALID_AMOUNT, "Not enough money in the account");
                }
                for (JsonNode item : draft.path("items")) {
                    long amount = item.path("amount").asLong();
                    book(source, key, "DR", amount, "Draft " + draft.path("service").asText());
                    BankState.Account dest = ours(item.path("dest").asText(item.path("iban").asText()));
                    if (dest != null) {
                        book(dest, key, "CR", amount, "Draft of " + draft.path("customer").asText());
                    }
                }
            }
            device.customer.drafts.remove(draft);
            ObjectNode done = draft.deepCopy().retain("id", "service", "customer", "date", "amount", "sourceAccount");
            done.put("approved", approve);
            done.put("done", true);
            device.customer.draftHistory.add(done);
        }
        ObjectNode out = BankServer.JSON.createObjectNode();
        out.put("result", true);
        return out;
    }

    /** historyDraft: the decided drafts, newest first, page (from 1) of count at a time. */
    private Object draftHistory(JsonNode request) {
        List<ObjectNode> history = new ArrayList<>(server.session(request).customer.draftHistory);
        java.util.Collections.reverse(history);
        int count = Math.max(request.path("count").asInt(10), 1);
        int from = Math.max(request.path("page").asInt(1) - 1, 0) * count;
        ObjectNode out = result(BankServer.JSON.valueToTree(history.subList(Math.min(from, history.size()), Math.min(from + count, history.size()))));
        out.put("total", history.size());
        return out;
    }

    /** An attached document's bytes, by its id (the path's last part, without the query). */
    private static byte[] document(String name) {
        String id = name.replaceAll("[?].*", "").replaceAll("[^A-Za-z0-9._-]", "");
        try (InputStream in = NotificationEndpoints.class.getResourceAsStream("/bankserver/documents/" + id)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
