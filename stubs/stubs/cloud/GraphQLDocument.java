// Part of the local stand-in for the app's cloud servers (replaces the AppSync GraphQL service's
// request parser): reads the subset of GraphQL the app sends: one query or mutation with a name,
// variable definitions (with defaults), fields with aliases and arguments, nested selections,
// inline fragments ("... on Type") and literal values (strings, numbers, booleans, null, enums,
// lists, objects, variables).
package stubs.cloud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GraphQLDocument {

    /** A field, or an inline fragment when typeCondition is set. */
    static final class Selection {
        String alias;
        String name;
        String typeCondition;
        final Map<String, Object> arguments = new LinkedHashMap<>();
        List<Selection> selections;

        String responseKey() {
            return alias != null ? alias : name;
        }
    }

    /** A variable reference inside an argument value, resolved at execution time. */
    static final class Variable {
        final String name;

        Variable(String name) {
            this.name = name;
        }
    }

    String operationType = "query";
    String operationName;
    final Map<String, Object> variableDefaults = new LinkedHashMap<>();
    List<Selection> selections = new ArrayList<>();

    private final String text;
    private int pos;

    private GraphQLDocument(String text) {
        this.text = text;
    }

    static GraphQLDocument parse(String text) {
        GraphQLDocument document = new GraphQLDocument(text);
        document.parseOperation();
        return document;
    }

    /**
     * Only the first operation is read and any text after it is ignored, where GraphQL chooses
     * among several operations by the request's operationName.
     */
    private void parseOperation() {
        skipIgnored();
        if (peek() != '{') {
            operationType = name();
            skipIgnored();
            if (isNameStart(peek())) {
                operationName = name();
            }
            skipIgnored();
            if (peek() == '(') {
                parseVariableDefinitions();
            }
        }
        selections = parseSelectionSet();
    }

    private void parseVariableDefinitions() {
        expect('(');
        while (true) {
            skipIgnored();
            if (peek() == ')') {
                pos++;
                return;
            }
            expect('$');
            String variable = name();
            skipIgnored();
            expect(':');
            // Declared variable types are skipped, so no value is checked against them, unlike
            // GraphQL, which rejects a variable of the wrong type.
            skipType();
            skipIgnored();
            if (peek() == '=') {
                pos++;
                variableDefaults.put(variable, value());
            }
        }
    }

    private void skipType() {
        skipIgnored();
        if (peek() == '[') {
            pos++;
            skipType();
            skipIgnored();
            expect(']');
        } else {
            name();
        }
        skipIgnored();
        if (peek() == '!') {
            pos++;
        }
    }

    private List<Selection> parseSelectionSet() {
        skipIgnored();
        expect('{');
        List<Selection> result = new ArrayList<>();
        while (true) {
            skipIgnored();
            if (peek() == '}') {
                pos++;
                return result;
            }
            Selection selection = new Selection();
            if (text.startsWith("...", pos)) {
                pos += 3;
                skipIgnored();
                String on = name();
                if (!on.equals("on")) {
                    throw new IllegalArgumentException("Named fragments are not supported: " + on);
                }
                skipIgnored();
                selection.typeCondition = name();
                selection.selections = parseSelectionSet();
                result.add(selection);
                continue;
            }
            String first = name();
            skipIgnored();
            if (peek() == ':') {
                pos++;
                skipIgnored();
                selection.alias = first;
                selection.name = name();
            } else {
                selection.name = first;
            }
            skipIgnored();
            if (peek() == '(') {
                pos++;
                while (true) {
                    skipIgnored();
                    if (peek() == ')') {
                        pos++;
                        break;
                    }
                    String argument = name();
                    skipIgnored();
                    expect(':');
                    selection.arguments.put(argument, value());
                }
            }
            // Directives such as @include are not read: an @ here ends in the name-expected error
            // on the next pass, while GraphQL accepts them.
            skipIgnored();
            if (peek() == '{') {
                selection.selections = parseSelectionSet();
            }
            result.add(selection);
        }
    }

    private Object value() {
        skipIgnored();
        char c = peek();
        if (c == '$') {
            pos++;
            return new Variable(name());
        } else if (c == '"') {
            return string();
        } else if (c == '[') {
            pos++;
            List<Object> list = new ArrayList<>();
            while (true) {
                skipIgnored();
                if (peek() == ']') {
                    pos++;
                    return list;
                }
                list.add(value());
            }
        } else if (c == '{') {
            pos++;
            Map<String, Object> object = new LinkedHashMap<>();
            while (true) {
                skipIgnored();
                if (peek() == '}') {
                    pos++;
                    return object;
                }
                String key = name();
                skipIgnored();
                expect(':');
                object.put(key, value());
            }
        } else if (c == '-' || Character.isDigit(c)) {
            int start = pos;
            pos++;
            // Any run of these characters is taken as one number, so 01 gives 1 and 1e throws
            // NumberFormatException, where GraphQL rejects both forms as syntax errors.
            while (pos < text.length() && "0123456789.eE+-".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            String number = text.substring(start, pos);
            if (number.contains(".") || number.contains("e") || number.contains("E")) {
                return Double.parseDouble(number);
            }
            return Long.parseLong(number);
        }
        String word = name();
        switch (word) {
            case "true":
                return Boolean.TRUE;
            case "false":
                return Boolean.FALSE;
            case "null":
                return null;
            default:
                return word; // enum value
        }
    }

    /**
     * Triple-quoted block strings, valid in GraphQL, give an empty string here from their first
     * two quotes.
     */
    private String string() {
        expect('"');
        StringBuilder builder = new StringBuilder();
        while (true) {
            char c = text.charAt(pos++);
            if (c == '"') {
                return builder.toString();
            }
            if (c == '\\') {
                char escaped = text.charAt(pos++);
                switch (escaped) {
                    case 'n': builder.append('\n'); break;
                    case 't': builder.append('\t'); break;
                    case 'r': builder.append('\r'); break;
                    case 'b': builder.append('\b'); break;
                    case 'f': builder.append('\f'); break;
                    case 'u':
                        builder.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                        pos += 4;
                        break;
                    default: builder.append(escaped);
                }
            } else {
                builder.append(c);
            }
        }
    }

    private String name() {
        skipIgnored();
        int start = pos;
        // Non-ASCII letters and digits pass here, unlike GraphQL names, which allow only ASCII
        // letters, digits and underscore.
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) {
            pos++;
        }
        if (start == pos) {
            throw new IllegalArgumentException("Syntax error at " + pos + ": name expected");
        }
        return text.substring(start, pos);
    }

    private static boolean isNameStart(char c) {
        return Character.isLetter(c) || c == '_';
    }

    private void expect(char c) {
        skipIgnored();
        if (peek() != c) {
            throw new IllegalArgumentException("Syntax error at " + pos + ": '" + c + "' expected");
        }
        pos++;
    }

    private char peek() {
        return pos < text.length() ? text.charAt(pos) : '\0';
    }

    /** Whitespace, commas and comments are insignificant in GraphQL. */
    private void skipIgnored() {
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (c == '#') {
                while (pos < text.length() && text.charAt(pos) != '\n') {
                    pos++;
                }
            } else if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF') {
                pos++;
            } else {
                return;
            }
        }
    }
}
