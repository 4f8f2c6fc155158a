/*
 * Defines a GraphQL query for the Apollo client that sends one optional ListBadgeInput variable
 * and turns the reply into read-only value objects. A caller builds the query with the constructor
 * or the Builder, and the client reads queryDocument, variables and responseFieldMapper from it.
 * Variables.marshaller writes the "input" argument. Parsing runs from Data.Mapper to
 * ListBadges.Mapper to Badge.Mapper, each reading fields by index from its own $responseFields
 * array, and each marshaller writes the same fields back in that order. Every value class caches
 * its toString and hashCode in volatile fields after the first call.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.ListBadgeInput;

public final class ListBadgesQuery implements Query<ListBadgesQuery.Data, ListBadgesQuery.Data, ListBadgesQuery.Variables> {
  /**
   * This is the query text sent to the server. Its selection set must match the $responseFields
   * arrays below, because the mappers read only those fields by name. A field added here without a
   * matching ResponseField and mapper read is never parsed.
   */
  public static final String OPERATION_DEFINITION = "query ListBadges($input: ListBadgeInput) {\n"
      + "  listBadges(input: $input) {\n"
      + "    __typename\n"
      + "    badges {\n"
      + "      __typename\n"
      + "      badges_id\n"
      + "      name\n"
      + "      description\n"
      + "      image\n"
      + "      gray_image\n"
      + "      created_at\n"
      + "      is_acquired\n"
      + "      series_id\n"
      + "    }\n"
      + "    count\n"
      + "    count_is_acquired\n"
      + "  }\n"
      + "}";

  /**
   * Holds the same string as OPERATION_DEFINITION, and queryDocument returns it with nothing
   * appended.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  @Override
  public String operationId() {
    // A fixed identifier string, not computed at runtime, so editing OPERATION_DEFINITION leaves
    // it unchanged.
    return "a7c31c191d71734e78e45deaf0cf4dabc7be79ebfb857aec8832d899effeb3bf";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ListBadgesQuery.Variables variables() {
    // Returns the instance built in the constructor, which is never null even when input is null.
    return variables;
  }

  /**
   * Created once per query, so a null input still yields a Variables whose map holds "input" ->
   * null.
   */
  private final ListBadgesQuery.Variables variables;

  /**
   * Both this constructor and Builder.build end here, and input may be null.
   */
  public ListBadgesQuery(@Nullable ListBadgeInput input) {
    variables = new ListBadgesQuery.Variables(input);
  }

  @Override
  public ResponseFieldMapper<ListBadgesQuery.Data> responseFieldMapper() {
    // Each call returns a new mapper, which holds only nested mapper instances and no parsed
    // state.
    return new ListBadgesQuery.Data.Mapper();
  }

  @Override
  public ListBadgesQuery.Data wrapData(ListBadgesQuery.Data data) {
    // Data is both the raw and the wrapped type parameter, so wrapping returns its argument
    // unchanged.
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Variables extends Operation.Variables {
    /**
     * The map is filled once in the constructor with a single key, so valueMap always has exactly
     * the "input" entry, even when its value is null.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private @Nullable final ListBadgeInput input;

    Variables(@Nullable ListBadgeInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    public @Nullable ListBadgeInput input() {
      return this.input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the live map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Passes a null marshaller when input is null; otherwise ListBadgeInput's own marshaller
          // writes its nested fields.
          writer.writeObject("input", input != null ? input.marshaller() : null);
        }
      };
    }
  }

  /**
   * This name is returned by name() and matches the operation name in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ListBadges";
    }
  };

  /**
   * A mutable builder whose input stays null unless set. Each call to build makes a new query from
   * the current value.
   */
  public static final class Builder {
    private @Nullable ListBadgeInput input;

    Builder() {
    }

    public Builder input(@Nullable ListBadgeInput input) {
      this.input = input;
      return this;
    }

    public ListBadgesQuery build() {
      return new ListBadgesQuery(input);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * There is a single top-level field whose "input" argument refers to the $input variable, so
     * its value comes from Variables at request time. The false flag marks the field as required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("listBadges", "listBadges", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull ListBadges listBadges;

    /**
     * Caches the toString result. Being volatile, a value written by one thread is visible to
     * others; a race only computes the same string twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash and cannot mean "not yet computed".
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull ListBadges listBadges) {
      // Rejects null, so a reply without listBadges fails here rather than later in the accessor.
      this.listBadges = Utils.checkNotNull(listBadges, "listBadges == null");
    }

    public @Nonnull ListBadges listBadges() {
      return this.listBadges;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes with the same ResponseField used for reading and delegates the nested fields to
          // ListBadges.marshaller.
          writer.writeObject($responseFields[0], listBadges.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "listBadges=" + listBadges
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // listBadges is non-null by the constructor rule, so this call cannot throw
        // NullPointerException.
        return this.listBadges.equals(that.listBadges);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, multiplies by 1000003, then XORs in the field hash. If listBadges hashed to
        // 5, the result would be 1000003 ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= listBadges.hashCode();
        // The hash is stored before the volatile flag is set, so a thread that sees the flag as
        // true also sees the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is kept and reused for every map call.
       */
      final ListBadges.Mapper listBadgesFieldMapper = new ListBadges.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands the callback a reader scoped to the listBadges object, and the result
        // goes to the Data constructor, which rejects null.
        final ListBadges listBadges = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ListBadges>() {
          @Override
          public ListBadges read(ResponseReader reader) {
            return listBadgesFieldMapper.map(reader);
          }
        });
        return new Data(listBadges);
      }
    }
  }

  public static class ListBadges {
    /**
     * Order matters: marshaller writes and Mapper reads by index, so indexes 0 to 3 must stay
     * aligned with the order here. All four fields are required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("badges", "badges", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("count", "count", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("count_is_acquired", "count_is_acquired", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * The constructor stores the list as given, without a copy.
     */
    final @Nonnull List<Badge> badges;

    final int count;

    final int count_is_acquired;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public ListBadges(@Nonnull String __typename, @Nonnull List<Badge> badges, int count,
        int count_is_acquired) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.badges = Utils.checkNotNull(badges, "badges == null");
      // The ints are primitives, so they get no null check.
      this.count = count;
      this.count_is_acquired = count_is_acquired;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<Badge> badges() {
      return this.badges;
    }

    public int count() {
      return this.count;
    }

    public int count_is_acquired() {
      return this.count_is_acquired;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each element is cast to Badge and written as a nested object by that badge's own
          // marshaller.
          writer.writeList($responseFields[1], badges, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Badge) value).marshaller());
            }
          });
          writer.writeInt($responseFields[2], count);
          writer.writeInt($responseFields[3], count_is_acquired);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ListBadges{"
          + "__typename=" + __typename + ", "
          + "badges=" + badges + ", "
          + "count=" + count + ", "
          + "count_is_acquired=" + count_is_acquired
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListBadges) {
        ListBadges that = (ListBadges) o;
        // Compares all four fields. List equality is element by element in order, so the same
        // badges in a different order compare unequal.
        return this.__typename.equals(that.__typename)
         && this.badges.equals(that.badges)
         && this.count == that.count
         && this.count_is_acquired == that.count_is_acquired;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Applies the same multiply-then-XOR step as Data four times, in declaration order. Because
      // of that order, count=2 with count_is_acquired=1 usually hashes differently from the
      // swapped pair.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= badges.hashCode();
        h *= 1000003;
        h ^= count;
        h *= 1000003;
        h ^= count_is_acquired;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ListBadges> {
      final Badge.Mapper badgeFieldMapper = new Badge.Mapper();

      @Override
      public ListBadges map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readList calls this reader once per element, and the shared badgeFieldMapper parses each
        // element's object.
        final List<Badge> badges = reader.readList($responseFields[1], new ResponseReader.ListReader<Badge>() {
          @Override
          public Badge read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Badge>() {
              @Override
              public Badge read(ResponseReader reader) {
                return badgeFieldMapper.map(reader);
              }
            });
          }
        });
        // The two counts are read last, matching indexes 2 and 3 of $responseFields.
        final int count = reader.readInt($responseFields[2]);
        final int count_is_acquired = reader.readInt($responseFields[3]);
        return new ListBadges(__typename, badges, count, count_is_acquired);
      }
    }
  }

  public static class Badge {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("badges_id", "badges_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image", "image", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("gray_image", "gray_image", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("created_at", "created_at", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_acquired", "is_acquired", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("series_id", "series_id", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String badges_id;

    final @Nonnull String name;

    final @Nonnull String description;

    final @Nonnull String image;

    final @Nonnull String gray_image;

    /**
     * The only nullable field, and the constructor skips its null check.
     */
    final @Nullable String created_at;

    final boolean is_acquired;

    final @Nonnull String series_id;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Badge(@Nonnull String __typename, @Nonnull String badges_id, @Nonnull String name,
        @Nonnull String description, @Nonnull String image, @Nonnull String gray_image,
        @Nullable String created_at, boolean is_acquired, @Nonnull String series_id) {
      // Each required string goes through checkNotNull, so a badge missing any of them cannot be
      // constructed.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.badges_id = Utils.checkNotNull(badges_id, "badges_id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.description = Utils.checkNotNull(description, "description == null");
      this.image = Utils.checkNotNull(image, "image == null");
      this.gray_image = Utils.checkNotNull(gray_image, "gray_image == null");
      // Assigned directly, so null is allowed.
      this.created_at = created_at;
      this.is_acquired = is_acquired;
      this.series_id = Utils.checkNotNull(series_id, "series_id == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String badges_id() {
      return this.badges_id;
    }

    public @Nonnull String name() {
      return this.name;
    }

    public @Nonnull String description() {
      return this.description;
    }

    public @Nonnull String image() {
      return this.image;
    }

    public @Nonnull String gray_image() {
      return this.gray_image;
    }

    public @Nullable String created_at() {
      return this.created_at;
    }

    public boolean is_acquired() {
      return this.is_acquired;
    }

    public @Nonnull String series_id() {
      return this.series_id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], badges_id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], description);
          writer.writeString($responseFields[4], image);
          writer.writeString($responseFields[5], gray_image);
          // May write null, since created_at is the optional field.
          writer.writeString($responseFields[6], created_at);
          writer.writeBoolean($responseFields[7], is_acquired);
          writer.writeString($responseFields[8], series_id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Badge{"
          + "__typename=" + __typename + ", "
          + "badges_id=" + badges_id + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "image=" + image + ", "
          + "gray_image=" + gray_image + ", "
          + "created_at=" + created_at + ", "
          + "is_acquired=" + is_acquired + ", "
          + "series_id=" + series_id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Badge) {
        Badge that = (Badge) o;
        // Compares created_at null-safely, while the other strings are guaranteed non-null by the
        // constructor.
        return this.__typename.equals(that.__typename)
         && this.badges_id.equals(that.badges_id)
         && this.name.equals(that.name)
         && this.description.equals(that.description)
         && this.image.equals(that.image)
         && this.gray_image.equals(that.gray_image)
         && ((this.created_at == null) ? (that.created_at == null) : this.created_at.equals(that.created_at))
         && this.is_acquired == that.is_acquired
         && this.series_id.equals(that.series_id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= badges_id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= image.hashCode();
        h *= 1000003;
        h ^= gray_image.hashCode();
        h *= 1000003;
        // A null created_at contributes 0 to the hash.
        h ^= (created_at == null) ? 0 : created_at.hashCode();
        h *= 1000003;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so is_acquired always changes
        // the mix.
        h ^= Boolean.valueOf(is_acquired).hashCode();
        h *= 1000003;
        h ^= series_id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Badge> {
      @Override
      public Badge map(ResponseReader reader) {
        // Reads in $responseFields index order. If any required string comes back null, the
        // constructor call at the end throws.
        final String __typename = reader.readString($responseFields[0]);
        final String badges_id = reader.readString($responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String description = reader.readString($responseFields[3]);
        final String image = reader.readString($responseFields[4]);
        final String gray_image = reader.readString($responseFields[5]);
        // May be null, because this field is optional.
        final String created_at = reader.readString($responseFields[6]);
        final boolean is_acquired = reader.readBoolean($responseFields[7]);
        final String series_id = reader.readString($responseFields[8]);
        return new Badge(__typename, badges_id, name, description, image, gray_image, created_at, is_acquired, series_id);
      }
    }
  }
}
