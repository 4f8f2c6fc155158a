/*
 * Builds and runs one GraphQL query that fetches a user's service profile for a single non-null
 * ProfileCategory argument, and maps the reply into immutable Java objects. A caller creates the
 * query directly or through Builder, and Variables hands the "input" value to the client both as a
 * map and through ProfileCategory's own marshaller. On the reply, Data.Mapper reads the top-level
 * getUserServiceProfile object and passes it to GetUserServiceProfile.Mapper, which reads six
 * fields in the order of that class's $responseFields array. Both value classes compute toString
 * and hashCode once and cache them, and their marshallers write fields back out through the same
 * ResponseField descriptors the mappers read with.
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

import type.ProfileCategory;
import type.UserTypeEnum;

public final class GetUserServiceProfileQuery implements Query<GetUserServiceProfileQuery.Data, GetUserServiceProfileQuery.Data, GetUserServiceProfileQuery.Variables> {
  /**
   * The fields selected here must match, by name, the descriptors in
   * GetUserServiceProfile.$responseFields, because the mapper reads the reply by those names; the
   * $input variable is declared non-null (ProfileCategory!).
   */
  public static final String OPERATION_DEFINITION = "query GetUserServiceProfile($input: ProfileCategory!) {\n"
      + "  getUserServiceProfile(input: $input) {\n"
      + "    __typename\n"
      + "    category\n"
      + "    userType\n"
      + "    favoriteStyle\n"
      + "    favoriteArea\n"
      + "    rank\n"
      + "  }\n"
      + "}";

  /**
   * queryDocument() returns this, so the text sent is exactly OPERATION_DEFINITION.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance serves every query object; the name matches the operation name inside
   * OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetUserServiceProfile";
    }
  };

  private final GetUserServiceProfileQuery.Variables variables;

  /**
   * The null check runs before Variables is built, so variables() never carries a null input.
   */
  public GetUserServiceProfileQuery(@Nonnull ProfileCategory input) {
    Utils.checkNotNull(input, "input == null");
    variables = new GetUserServiceProfileQuery.Variables(input);
  }

  @Override
  public String operationId() {
    // A fixed string that is not computed from the query text at runtime, so editing
    // OPERATION_DEFINITION does not change it.
    return "7bf5f1d7abbb3bf3fb54067213ae7ce01071e5e2c3ef6bac0752975534c12d2c";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetUserServiceProfileQuery.Data wrapData(GetUserServiceProfileQuery.Data data) {
    // Identity: Data serves as both the raw and the wrapped type parameter, so nothing needs
    // converting.
    return data;
  }

  @Override
  public GetUserServiceProfileQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetUserServiceProfileQuery.Data> responseFieldMapper() {
    // A fresh Mapper per call; each one builds its own nested GetUserServiceProfile mapper once
    // and reuses it.
    return new GetUserServiceProfileQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Fields can be set in any order; the null check waits until build().
   */
  public static final class Builder {
    @Nonnull
    private ProfileCategory input;

    Builder() {
    }

    /**
     * No check here, so a null passes silently until build() is called.
     */
    public Builder input(@Nonnull ProfileCategory input) {
      this.input = input;
      return this;
    }

    public GetUserServiceProfileQuery build() {
      // Fails if input was never set or was set to null, before any query object exists.
      Utils.checkNotNull(input, "input == null");
      return new GetUserServiceProfileQuery(input);
    }
  }

  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final ProfileCategory input;

    /**
     * Holds the single entry "input"; valueMap() exposes it only through an unmodifiable view, so
     * callers cannot add or replace variables.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull ProfileCategory input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Nonnull
    public ProfileCategory input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key "input" must match the $input variable name in OPERATION_DEFINITION, or the
          // server receives no value for it.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map tells the client to fill the field's input argument from the operation
     * variable named "input" at request time; the false flag marks the object as not optional.
     */
    static final ResponseField[] $responseFields = {
    ResponseField.forObject("getUserServiceProfile", "getUserServiceProfile", new UnmodifiableMapBuilder<String, Object>(1)
      .put("input", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "input")
      .build())
    .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final GetUserServiceProfileQuery.GetUserServiceProfile getUserServiceProfile;

    /**
     * These caches are volatile, so other threads see the stored values; two threads racing only
     * build the same result twice, since the fields they read are final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull GetUserServiceProfileQuery.GetUserServiceProfile getUserServiceProfile) {
      // A reply whose getUserServiceProfile object is null fails here during mapping rather than
      // producing a Data with a null field.
      this.getUserServiceProfile = Utils.checkNotNull(getUserServiceProfile, "getUserServiceProfile == null");
    }

    @Nonnull
    public GetUserServiceProfileQuery.GetUserServiceProfile getUserServiceProfile() {
      return this.getUserServiceProfile;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], getUserServiceProfile.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // The string is built once on first call and reused after that.
      if ($toString == null) {
        $toString = "Data{"
          + "getUserServiceProfile=" + getUserServiceProfile
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetUserServiceProfileQuery.Data) {
        GetUserServiceProfileQuery.Data that = (GetUserServiceProfileQuery.Data) o;
        // getUserServiceProfile is never null, since the constructor rejects null, so no null
        // guard is needed.
        return this.getUserServiceProfile.equals(that.getUserServiceProfile);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hash is computed once: with a child hash of 0, h is 1 × 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= getUserServiceProfile.hashCode();
        // The hash is stored before the flag is set, so a thread that reads the volatile flag as
        // true also sees the finished hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetUserServiceProfileQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for every object it reads.
       */
      final GetUserServiceProfileQuery.GetUserServiceProfile.Mapper getUserServiceProfileFieldMapper = new GetUserServiceProfileQuery.GetUserServiceProfile.Mapper();

      @Override
      public GetUserServiceProfileQuery.Data map(ResponseReader reader) {
        // readObject hands the inner reader a view scoped to the nested object, and the anonymous
        // ObjectReader passes that view on to the shared field mapper.
        final GetUserServiceProfileQuery.GetUserServiceProfile getUserServiceProfile = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetUserServiceProfileQuery.GetUserServiceProfile>() {
          @Override
          public GetUserServiceProfileQuery.GetUserServiceProfile read(ResponseReader reader) {
            return getUserServiceProfileFieldMapper.map(reader);
          }
        });
        return new GetUserServiceProfileQuery.Data(getUserServiceProfile);
      }
    }
  }

  public static class GetUserServiceProfile {
    /**
     * Indexes 0–5 here are used by both the marshaller and the mapper, so reordering this array
     * changes which field each index reads or writes; only rank is flagged optional (true),
     * matching its nullable field.
     */
    static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("category", "category", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("userType", "userType", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("favoriteStyle", "favoriteStyle", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("favoriteArea", "favoriteArea", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("rank", "rank", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final String category;

    @Nonnull
    final List<UserTypeEnum> userType;

    @Nonnull
    final List<String> favoriteStyle;

    @Nonnull
    final List<String> favoriteArea;

    @Nullable
    final String rank;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Every argument except rank must be non-null; a missing required field in a reply fails here.
     */
    public GetUserServiceProfile(@Nonnull String __typename, @Nonnull String category, @Nonnull List<UserTypeEnum> userType, @Nonnull List<String> favoriteStyle, @Nonnull List<String> favoriteArea, @Nullable String rank) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.category = Utils.checkNotNull(category, "category == null");
      this.userType = Utils.checkNotNull(userType, "userType == null");
      this.favoriteStyle = Utils.checkNotNull(favoriteStyle, "favoriteStyle == null");
      this.favoriteArea = Utils.checkNotNull(favoriteArea, "favoriteArea == null");
      this.rank = rank;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String category() {
      return this.category;
    }

    @Nonnull
    public List<UserTypeEnum> userType() {
      return this.userType;
    }

    @Nonnull
    public List<String> favoriteStyle() {
      return this.favoriteStyle;
    }

    @Nonnull
    public List<String> favoriteArea() {
      return this.favoriteArea;
    }

    @Nullable
    public String rank() {
      return this.rank;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], category);
          // Each enum is written as its constant name, the same form the mapper later passes to
          // UserTypeEnum.valueOf.
          writer.writeList($responseFields[2], userType, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // ListWriter receives items as Object, so each one is cast back to its element type.
              listItemWriter.writeString(((UserTypeEnum) value).name());
            }
          });
          writer.writeList($responseFields[3], favoriteStyle, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeString((String) value);
            }
          });
          writer.writeList($responseFields[4], favoriteArea, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeString((String) value);
            }
          });
          // rank may be null here, which its optional descriptor allows.
          writer.writeString($responseFields[5], rank);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetUserServiceProfile{"
          + "__typename=" + __typename + ", "
          + "category=" + category + ", "
          + "userType=" + userType + ", "
          + "favoriteStyle=" + favoriteStyle + ", "
          + "favoriteArea=" + favoriteArea + ", "
          + "rank=" + rank
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetUserServiceProfileQuery.GetUserServiceProfile) {
        GetUserServiceProfileQuery.GetUserServiceProfile that = (GetUserServiceProfileQuery.GetUserServiceProfile) o;
        // The first five fields are non-null by construction; only rank needs the null-aware
        // comparison.
        return this.__typename.equals(that.__typename)
         && this.category.equals(that.category)
         && this.userType.equals(that.userType)
         && this.favoriteStyle.equals(that.favoriteStyle)
         && this.favoriteArea.equals(that.favoriteArea)
         && ((this.rank == null) ? (that.rank == null) : this.rank.equals(that.rank));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and then XORs in the next field's hash, so field order
      // affects the result; a null rank adds 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= category.hashCode();
        h *= 1000003;
        h ^= userType.hashCode();
        h *= 1000003;
        h ^= favoriteStyle.hashCode();
        h *= 1000003;
        h ^= favoriteArea.hashCode();
        h *= 1000003;
        h ^= (rank == null) ? 0 : rank.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetUserServiceProfileQuery.GetUserServiceProfile> {
      @Override
      public GetUserServiceProfileQuery.GetUserServiceProfile map(ResponseReader reader) {
        // The reads follow the $responseFields order from index 0 to 5.
        final String __typename = reader.readString($responseFields[0]);
        final String category = reader.readString($responseFields[1]);
        final List<UserTypeEnum> userType = reader.readList($responseFields[2], new ResponseReader.ListReader<UserTypeEnum>() {
          @Override
          public UserTypeEnum read(ResponseReader.ListItemReader listItemReader) {
            // valueOf throws IllegalArgumentException for any string that is not exactly a
            // UserTypeEnum constant name, so an unknown value from the server fails the whole
            // mapping.
            return UserTypeEnum.valueOf(listItemReader.readString());
          }
        });
        final List<String> favoriteStyle = reader.readList($responseFields[3], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        final List<String> favoriteArea = reader.readList($responseFields[4], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        // May be null, since the rank descriptor is optional.
        final String rank = reader.readString($responseFields[5]);
        // The constructor's null checks reject a reply that lacks any of the five required fields.
        return new GetUserServiceProfileQuery.GetUserServiceProfile(__typename, category, userType, favoriteStyle, favoriteArea, rank);
      }
    }
  }
}
