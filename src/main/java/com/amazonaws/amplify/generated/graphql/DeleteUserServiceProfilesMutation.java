/*
 * Builds and decodes a GraphQL mutation that takes no arguments and returns a list of service
 * profile objects, using the Apollo runtime. The operation always uses the shared empty variables,
 * so Builder does nothing but create an instance. Data.Mapper reads the top-level list and maps
 * each element with DeleteUserServiceProfile.Mapper, which reads two strings, three lists and an
 * optional rank. Each value class writes itself back through marshaller using the same
 * $responseFields table, and caches toString and hashCode after the first call.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.UserTypeEnum;

/**
 * Deletes the signed-in user's service profiles and returns the deleted ones. It takes no
 * variables.
 */
public final class DeleteUserServiceProfilesMutation implements Mutation<DeleteUserServiceProfilesMutation.Data, DeleteUserServiceProfilesMutation.Data, Operation.Variables> {
  /**
   * Selects only scalar and list fields, with no fragments. A field added here needs a matching
   * entry in DeleteUserServiceProfile's $responseFields, constructor and Mapper.
   */
  public static final String OPERATION_DEFINITION = "mutation DeleteUserServiceProfiles {\n"
      + "  deleteUserServiceProfiles {\n"
      + "    __typename\n"
      + "    category\n"
      + "    userType\n"
      + "    favoriteStyle\n"
      + "    favoriteArea\n"
      + "    rank\n"
      + "  }\n"
      + "}";

  /**
   * No named fragments are defined, so the query document equals the definition.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * The returned name matches the operation name in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DeleteUserServiceProfiles";
    }
  };

  /**
   * The document declares no arguments, so the library's shared EMPTY_VARIABLES is used and no
   * Variables class exists here.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  /**
   * A fixed literal identifier that is not derived from QUERY_DOCUMENT at runtime, so editing the
   * document leaves it unchanged.
   */
  @Override
  public String operationId() {
    return "96df5d4b5f87df4e677e27544d3174eaa5fd9e508b5b876ce12dd7c8d1f26a5b";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  /**
   * A new Data.Mapper is created on each call, each holding its own profile mapper.
   */
  @Override
  public ResponseFieldMapper<DeleteUserServiceProfilesMutation.Data> responseFieldMapper() {
    return new DeleteUserServiceProfilesMutation.Data.Mapper();
  }

  /**
   * The raw and wrapped result types are both Data, so the value passes through unchanged.
   */
  @Override
  public DeleteUserServiceProfilesMutation.Data wrapData(DeleteUserServiceProfilesMutation.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Has no setters. build returns a new instance on each call.
   */
  public static final class Builder {
    Builder() {
    }

    public DeleteUserServiceProfilesMutation build() {
      return new DeleteUserServiceProfilesMutation();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The list is marked optional (true), so the server may return null for it, and Data stores
     * that null as is.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("deleteUserServiceProfiles", "deleteUserServiceProfiles", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returned no list, so callers must check before iterating.
     */
    @Nullable final List<DeleteUserServiceProfile> deleteUserServiceProfiles;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * No null check here, unlike the required fields of DeleteUserServiceProfile.
     */
    public Data(@Nullable List<DeleteUserServiceProfile> deleteUserServiceProfiles) {
      this.deleteUserServiceProfiles = deleteUserServiceProfiles;
    }

    @Nullable
    public List<DeleteUserServiceProfile> deleteUserServiceProfiles() {
      return this.deleteUserServiceProfiles;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each element is cast to DeleteUserServiceProfile and written through its own
          // marshaller. A list holding any other type fails with ClassCastException.
          writer.writeList($responseFields[0], deleteUserServiceProfiles, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((DeleteUserServiceProfile) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built once on the first call. It includes every profile's toString through List.toString.
      if ($toString == null) {
        $toString = "Data{"
          + "deleteUserServiceProfiles=" + deleteUserServiceProfiles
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
        // Null-aware comparison: two absent lists are equal; otherwise List.equals compares the
        // elements in order.
        return ((this.deleteUserServiceProfiles == null) ? (that.deleteUserServiceProfiles == null) : this.deleteUserServiceProfiles.equals(that.deleteUserServiceProfiles));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply by 1000003, then XOR in the list's hash; a null list contributes 0. Example: with
      // a null list, h = 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (deleteUserServiceProfiles == null) ? 0 : deleteUserServiceProfiles.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One profile mapper is held here and reused for every element of every list this Mapper
       * reads.
       */
      final DeleteUserServiceProfile.Mapper deleteUserServiceProfileFieldMapper = new DeleteUserServiceProfile.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls the ListReader once per element. Each element is read as an object and
        // mapped with the shared profile mapper.
        final List<DeleteUserServiceProfile> deleteUserServiceProfiles = reader.readList($responseFields[0], new ResponseReader.ListReader<DeleteUserServiceProfile>() {
          @Override
          public DeleteUserServiceProfile read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<DeleteUserServiceProfile>() {
              @Override
              public DeleteUserServiceProfile read(ResponseReader reader) {
                return deleteUserServiceProfileFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(deleteUserServiceProfiles);
      }
    }
  }

  public static class DeleteUserServiceProfile {
    /**
     * The index order here is the order used by both marshal and map: __typename, category, the
     * three lists, then rank, which is the only optional field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("category", "category", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("userType", "userType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("favoriteStyle", "favoriteStyle", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("favoriteArea", "favoriteArea", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("rank", "rank", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull final String __typename;

    @Nonnull final String category;

    /**
     * Values are built from strings with UserTypeEnum.valueOf, so the server must send exactly the
     * constant names.
     */
    @Nonnull final List<UserTypeEnum> userType;

    @Nonnull final List<String> favoriteStyle;

    @Nonnull final List<String> favoriteArea;

    /**
     * The only optional field. A null value is kept, and equals and hashCode handle it.
     */
    @Nullable final String rank;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Every field except rank is checked, so a profile missing category or any of the three lists
     * cannot be built.
     */
    public DeleteUserServiceProfile(@Nonnull String __typename, @Nonnull String category, @Nonnull List<UserTypeEnum> userType, @Nonnull List<String> favoriteStyle, @Nonnull List<String> favoriteArea, @Nullable String rank) {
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
          // Enum values are written with name(), which produces the same text that valueOf in the
          // Mapper expects, so a write followed by a read keeps each value.
          writer.writeList($responseFields[2], userType, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeString(((UserTypeEnum) value).name());
            }
          });
          // Both string lists are written item by item with a cast to String.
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
          // rank may be null and is passed to writeString as is.
          writer.writeString($responseFields[5], rank);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "DeleteUserServiceProfile{"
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
      if (o instanceof DeleteUserServiceProfile) {
        DeleteUserServiceProfile that = (DeleteUserServiceProfile) o;
        // Lists are compared element by element in order, so the same values in a different order
        // are not equal.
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
      // Six rounds of multiply-by-1000003 then XOR, one per field in declaration order. A null
      // rank adds 0 at the last step.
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

    public static final class Mapper implements ResponseFieldMapper<DeleteUserServiceProfile> {
      @Override
      public DeleteUserServiceProfile map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String category = reader.readString($responseFields[1]);
        // valueOf throws IllegalArgumentException when a string names no constant of UserTypeEnum,
        // and NullPointerException for a null item. Either exception leaves map without building
        // the profile.
        final List<UserTypeEnum> userType = reader.readList($responseFields[2], new ResponseReader.ListReader<UserTypeEnum>() {
          @Override
          public UserTypeEnum read(ResponseReader.ListItemReader listItemReader) {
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
        // rank is read last and may be null, which the constructor accepts.
        final String rank = reader.readString($responseFields[5]);
        return new DeleteUserServiceProfile(__typename, category, userType, favoriteStyle, favoriteArea, rank);
      }
    }
  }
}
