/*
 * Defines one GraphQL query operation for the Apollo runtime: it holds the query text, wraps the
 * single required input in a Variables object, and turns the JSON response into a tree of
 * immutable value objects. A caller builds the query through the constructor or builder(), and the
 * runtime then reads queryDocument(), operationId() and variables().marshaller() to send the
 * request. Response parsing runs through responseFieldMapper(), which chains Data.Mapper to
 * MyDataMetaDataV3.Mapper, then Cast_carry_ranking.Mapper, and that one calls Casting.Mapper and
 * CastMetadata.Mapper. Each value class keeps a $responseFields array whose positions its Mapper
 * and marshaller both index, and it caches its hashCode and toString results after the first call.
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

import type.CustomType;
import type.MyDataMetaDataV3Input;

public final class MyDataMetaDataV3Query implements Query<MyDataMetaDataV3Query.Data, MyDataMetaDataV3Query.Data, MyDataMetaDataV3Query.Variables> {
  /**
   * The selection set here must match the $responseFields arrays below, level by level and field
   * by field, because the mappers read only the fields those arrays name. Every object level also
   * asks for __typename, and each value class requires it as a non-null string.
   */
  public static final String OPERATION_DEFINITION = "query MyDataMetaDataV3($input: MyDataMetaDataV3Input!) {\n"
      + "  myDataMetaDataV3(input: $input) {\n"
      + "    __typename\n"
      +"    total_cast_count\n"
      +"    cast_carry_ranking {\n"
      +"      __typename\n"
      +"      casting {\n"
      +"        __typename\n"
      +"        id\n"
      +"        castNo\n"
      +"        cognitoId\n"
      +"        castDateTime\n"
      +"        originDateTime\n"
      +"        castTackleId\n"
      +"        tackleId\n"
      +"        dataLocation\n"
      +"        dataType\n"
      +"        relatedDataSet\n"
      +"        createdAt\n"
      +"        updatedAt\n"
      +"        deletedAt\n"
      +"      }\n"
      +"      castMetadata {\n"
      +"        __typename\n"
      +"        id\n"
      +"        castNo\n"
      +"        dataType\n"
      +"        dataValue\n"
      +"        deletedAt\n"
      +"      }\n"
      +"    }\n"
      +"    brake_mode_rate\n"
      +"    fishing_event_per_year_month\n"
      +"  }\n"
      +"}";

  /**
   * The query uses no fragments, so the full document sent is just the operation definition.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Returns a fixed name matching the operation declared in OPERATION_DEFINITION, so the two must
   * change together.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "MyDataMetaDataV3";
    }
  };

  /**
   * Created once in the constructor and never replaced, so variables() returns the same instance
   * on every call.
   */
  private final MyDataMetaDataV3Query.Variables variables;

  /**
   * checkNotNull guards the required input before the Variables wrapper is built, which matches
   * the non-null MyDataMetaDataV3Input! type in the query text.
   */
  public MyDataMetaDataV3Query(@Nonnull MyDataMetaDataV3Input input) {
    Utils.checkNotNull(input, "input == null");
    variables = new MyDataMetaDataV3Query.Variables(input);
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string for this operation, and it does not depend on the
    // variables. It is tied to this exact query text, so editing OPERATION_DEFINITION without
    // updating it leaves the two out of step.
    return "69ea5751835754ab23f2f0ac0f07449db30ad0375df40aea5471afddf0d7f2f5";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public MyDataMetaDataV3Query.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MyDataMetaDataV3Query.Data> responseFieldMapper() {
    // A new Data.Mapper is built on each call, and with it the nested mappers it holds as fields.
    return new Data.Mapper();
  }

  @Override
  public MyDataMetaDataV3Query.Data wrapData(MyDataMetaDataV3Query.Data data) {
    // The response data type and the wrapped type are both Data in this Query's type parameters,
    // so the parsed data passes through unchanged.
    return data;
  }

  /**
   * Offers an alternative to the public constructor; the input must be set on the builder before
   * build() is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    /**
     * Stays null until input(...) is called, despite the annotation; build() is where null is
     * rejected.
     */
    private @Nonnull MyDataMetaDataV3Input input;

    Builder() {
    }
    /**
     * Accepts any value without checking it, so a null passed here only surfaces when build()
     * runs.
     */
    public Builder input(@Nonnull MyDataMetaDataV3Input input) {
      this.input = input;
      return this;
    }

    public MyDataMetaDataV3Query build() {
      // Guards here as well as in the constructor, so a builder whose input was never set fails at
      // build time, before any query object exists.
      Utils.checkNotNull(input, "input == null");
      return new MyDataMetaDataV3Query(input);
    }
  }

  /**
   * Carries the single operation variable in two forms: valueMap() for lookups by name, and
   * marshaller() for writing the request's variables object.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull MyDataMetaDataV3Input input;

    /**
     * A LinkedHashMap keeps the insertion order of keys; it is transient, so Java serialization of
     * Variables skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    Variables(@Nonnull MyDataMetaDataV3Input input) {
      this.input = input;
      // The key "input" must equal the variable name $input declared in OPERATION_DEFINITION and
      // the variableName in Data.$responseFields.
      this.valueMap.put("input", input);
    }

    public @Nonnull MyDataMetaDataV3Input input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the internal map, so callers cannot add or remove variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Delegates the input's own field layout to its marshaller, written under the same
          // "input" key used in valueMap.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the single root field. Its argument map binds the field's "input" argument to the
     * operation variable named "input" (kind Variable), and the false flag marks the root object
     * as non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("myDataMetaDataV3", "myDataMetaDataV3", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Holds the whole result of the root field; the constructor rejects null, so a Data instance
     * always has it.
     */
    final @Nonnull MyDataMetaDataV3 myDataMetaDataV3;

    /**
     * Lazily built cache for toString(). It is volatile so that a value written by one thread is
     * seen by others; a race can at worst build the same string twice.
     */
    private volatile String $toString;

    /**
     * Cached result of hashCode(); it is only meaningful once $hashCodeMemoized is true.
     */
    private volatile int $hashCode;

    /**
     * Set only after $hashCode has been assigned, so a reader that sees true also reads the stored
     * hash, since both fields are volatile.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nonnull MyDataMetaDataV3 myDataMetaDataV3) {
      this.myDataMetaDataV3 = Utils.checkNotNull(myDataMetaDataV3, "myDataMetaDataV3 == null");
    }

    public @Nonnull MyDataMetaDataV3 myDataMetaDataV3() {
      return this.myDataMetaDataV3;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the root object back under the same ResponseField that the Mapper reads, so a
          // marshalled Data can be read again by Data.Mapper.
          writer.writeObject($responseFields[0], myDataMetaDataV3.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and then reused; it includes the nested object's own toString
      // output.
      if ($toString == null) {
        $toString = "Data{"
          + "myDataMetaDataV3=" + myDataMetaDataV3
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equality rests only on the nested object, which is never null, so no null check is needed
      // before calling equals.
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.myDataMetaDataV3.equals(that.myDataMetaDataV3);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-then-XOR scheme as the other classes, starting from h = 1: here h
      // becomes 1000003 and is then XORed with the nested object's hash, so an inner hash of 0
      // would give 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= myDataMetaDataV3.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is created with this mapper and reused for every response it maps.
       */
      final MyDataMetaDataV3.Mapper myDataMetaDataV3FieldMapper = new MyDataMetaDataV3.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands a sub-reader positioned on the root object to the callback, which
        // delegates to the nested mapper.
        final MyDataMetaDataV3 myDataMetaDataV3 = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<MyDataMetaDataV3>() {
          @Override
          public MyDataMetaDataV3 read(ResponseReader reader) {
            return myDataMetaDataV3FieldMapper.map(reader);
          }
        });
        // Passes the result to the constructor, whose null check rejects a root object that came
        // back null.
        return new Data(myDataMetaDataV3);
      }
    }
  }

  /**
   * Holds the root result of the query: a required integer count, an optional list of ranking
   * entries, and two optional AWSJSON values kept as raw strings.
   */
  public static class MyDataMetaDataV3 {
    /**
     * Positions in this array are fixed: index 0 is __typename, 1 total_cast_count, 2
     * cast_carry_ranking, 3 brake_mode_rate, 4 fishing_event_per_year_month. The marshaller and
     * Mapper use these indexes directly, so reordering entries here means updating both. The true
     * flags mark the last three as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("total_cast_count", "total_cast_count", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("cast_carry_ranking", "cast_carry_ranking", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("brake_mode_rate", "brake_mode_rate", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fishing_event_per_year_month", "fishing_event_per_year_month", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Stored as a primitive int, in line with the field's non-optional declaration.
     */
    final int total_cast_count;

    /**
     * May be null when the response omits the list; the code keeps null separate from an empty
     * list, and equals and hashCode treat the two differently.
     */
    final @Nullable List<Cast_carry_ranking> cast_carry_ranking;

    /**
     * AWSJSON values arrive as strings through readCustomType and are stored unparsed; callers
     * must parse the JSON text themselves.
     */
    final @Nullable String brake_mode_rate;

    final @Nullable String fishing_event_per_year_month;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public MyDataMetaDataV3(@Nonnull String __typename, int total_cast_count,
                            @Nullable List<Cast_carry_ranking> cast_carry_ranking,
                            @Nullable String brake_mode_rate,
                            @Nullable String fishing_event_per_year_month) {
      // Only __typename is null-checked here; the other reference fields accept null in line with
      // their optional flags in $responseFields.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.total_cast_count = total_cast_count;
      this.cast_carry_ranking = cast_carry_ranking;
      this.brake_mode_rate = brake_mode_rate;
      this.fishing_event_per_year_month = fishing_event_per_year_month;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public int total_cast_count() {
      return this.total_cast_count;
    }

    public @Nullable List<Cast_carry_ranking> cast_carry_ranking() {
      return this.cast_carry_ranking;
    }

    public @Nullable String brake_mode_rate() {
      return this.brake_mode_rate;
    }

    public @Nullable String fishing_event_per_year_month() {
      return this.fishing_event_per_year_month;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes fields in array order, using the same indexes that the Mapper reads.
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], total_cast_count);
          // Each list item is cast to Cast_carry_ranking and written through that item's own
          // marshaller, so the list must hold only Cast_carry_ranking instances.
          writer.writeList($responseFields[2], cast_carry_ranking,
                  new ResponseWriter.ListWriter() {
                    @Override
                    public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
                      listItemWriter.writeObject(((Cast_carry_ranking) value).marshaller());
                    }
                  });
          // The cast is needed because the array is typed as ResponseField, while writeCustom
          // takes the custom-type subclass that carries the AWSJSON scalar type.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], brake_mode_rate);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], fishing_event_per_year_month);
        }
      };
    }

    @Override
    public String toString() {
      // Cached after the first call; null optional fields print as the word null.
      if ($toString == null) {
        $toString = "MyDataMetaDataV3{"
          + "__typename=" + __typename + ", "
                + "total_cast_count=" + total_cast_count + ", "
                + "cast_carry_ranking=" + cast_carry_ranking + ", "
                + "brake_mode_rate=" + brake_mode_rate + ", "
                + "fishing_event_per_year_month=" + fishing_event_per_year_month
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MyDataMetaDataV3) {
        MyDataMetaDataV3 that = (MyDataMetaDataV3) o;
        // Nullable fields are compared null-aware: for example, a null cast_carry_ranking matches
        // only another null, never an empty list. The int count is compared with == because it is
        // primitive.
        return this.__typename.equals(that.__typename)
                && this.total_cast_count == that.total_cast_count
                &&  ((this.cast_carry_ranking == null) ? (that.cast_carry_ranking == null) : this.cast_carry_ranking.equals(that.cast_carry_ranking))
                && ((this.brake_mode_rate == null) ? (that.brake_mode_rate == null) : this.brake_mode_rate.equals(that.brake_mode_rate))
                && ((this.fishing_event_per_year_month == null) ? (that.fishing_event_per_year_month == null) : this.fishing_event_per_year_month.equals(that.fishing_event_per_year_month))
                ;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and XORs in one field, so field order affects the result;
      // a null field contributes 0 and the int count is XORed in directly. Arithmetic wraps
      // silently: with h = 1000003 and a field hash of 0, the next multiply gives 1000006000009,
      // which wraps to -721379959 as an int.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= total_cast_count;
        h *= 1000003;
        h ^= (cast_carry_ranking == null) ? 0 : cast_carry_ranking.hashCode();
        h *= 1000003;
        h ^= (brake_mode_rate == null) ? 0 : brake_mode_rate.hashCode();
        h *= 1000003;
        h ^= (fishing_event_per_year_month == null) ? 0 : fishing_event_per_year_month.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MyDataMetaDataV3> {
      /**
       * Kept as a field so one item mapper is reused for every element of the ranking list.
       */
      final Cast_carry_ranking.Mapper cast_carry_rankingFieldMapper = new Cast_carry_ranking.Mapper();

      @Override
      public MyDataMetaDataV3 map(ResponseReader reader) {
        // Reads follow the array indexes, and each read value goes straight to the constructor, so
        // a null __typename in the response is rejected there.
        final String __typename = reader.readString($responseFields[0]);
        final int total_cast_count = reader.readInt($responseFields[1]);
        // readList calls the outer callback once per element; the inner readObject opens that
        // element as an object and delegates it to the shared item mapper.
        final List<Cast_carry_ranking> cast_carry_ranking = reader.readList($responseFields[2], new ResponseReader.ListReader<Cast_carry_ranking>() {
          @Override
          public Cast_carry_ranking read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Cast_carry_ranking>() {
              @Override
              public Cast_carry_ranking read(ResponseReader reader) {
                return cast_carry_rankingFieldMapper.map(reader);
              }
            });
          }
        });
        // The CustomTypeField cast selects the AWSJSON scalar, and the value is returned as a
        // String.
        final String brake_mode_rate = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String fishing_event_per_year_month = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);

        // Constructor arguments follow the constructor's parameter order, which happens to match
        // the array order here.
        return new MyDataMetaDataV3(__typename, total_cast_count, cast_carry_ranking, brake_mode_rate, fishing_event_per_year_month);
      }
    }
  }

    /**
     * One entry of the ranking list, pairing a required casting record with a required metadata
     * record, plus __typename.
     */
    public static class Cast_carry_ranking {
        /**
         * All three fields are marked non-optional (false), and the constructor enforces the same
         * rule with null checks. Index 1 is casting and index 2 is castMetadata, the order the
         * marshaller and Mapper rely on.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("casting", "casting", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("castMetadata", "castMetadata", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nonnull String __typename;

        final @Nonnull Casting casting;

        final @Nonnull CastMetadata castMetadata;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        /**
         * Every argument is null-checked, so a ranking entry missing either nested object fails
         * here during mapping.
         */
        public Cast_carry_ranking(@Nonnull String __typename, @Nonnull Casting casting, @Nonnull CastMetadata castMetadata) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.casting = Utils.checkNotNull(casting, "casting == null");
            this.castMetadata = Utils.checkNotNull(castMetadata, "castMetadata == null");
        }

        public @Nonnull String __typename() {
            return this.__typename;
        }

        public @Nonnull Casting casting() {
            return this.casting;
        }

        public @Nonnull CastMetadata castMetadata() {
            return this.castMetadata;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Nested objects are written through their own marshallers under the same
                    // field definitions the Mapper reads.
                    writer.writeString($responseFields[0], __typename);
                    writer.writeObject($responseFields[1], casting.marshaller());
                    writer.writeObject($responseFields[2], castMetadata.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Cast_carry_ranking{"
                        + "__typename=" + __typename + ", "
                        + "casting=" + casting + ", "
                        + "castMetadata=" + castMetadata
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Cast_carry_ranking) {
                Cast_carry_ranking that = (Cast_carry_ranking) o;
                // None of the fields can be null, so plain equals calls suffice with no null
                // guards.
                return this.__typename.equals(that.__typename)
                        && this.casting.equals(that.casting)
                        && this.castMetadata.equals(that.castMetadata);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same multiply-then-XOR hash as the other classes; it calls the nested objects' own
            // hashCode, which each caches after its first call.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= casting.hashCode();
                h *= 1000003;
                h ^= castMetadata.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Cast_carry_ranking> {
            /**
             * Both nested mappers are created once per Cast_carry_ranking.Mapper and reused for
             * every list element it maps.
             */
            final Casting.Mapper castingFieldMapper = new Casting.Mapper();

            final CastMetadata.Mapper castMetadataFieldMapper = new CastMetadata.Mapper();

            @Override
            public Cast_carry_ranking map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Each nested object is read through its own sub-reader and handed to the matching
                // mapper; casting is read before castMetadata, following the array order.
                final Casting casting = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Casting>() {
                    @Override
                    public Casting read(ResponseReader reader) {
                        return castingFieldMapper.map(reader);
                    }
                });
                final CastMetadata castMetadata = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<CastMetadata>() {
                    @Override
                    public CastMetadata read(ResponseReader reader) {
                        return castMetadataFieldMapper.map(reader);
                    }
                });
                // The constructor's null checks are where a missing nested object in the response
                // is rejected.
                return new Cast_carry_ranking(__typename, casting, castMetadata);
            }
        }
    }

    /**
     * A casting record as the query returns it: twelve required fields, two of them primitive
     * ints, and two optional fields, relatedDataSet and deletedAt. Identifiers typed as ID and the
     * AWSJSON value are all held as strings.
     */
    public static class Casting {
        /**
         * Index order here drives the marshaller and Mapper: 1 and 7 are ID custom types, 6 and 9
         * are ints, 10 is the optional AWSJSON relatedDataSet, and 13 is the optional deletedAt.
         * Inserting or removing an entry shifts every later index in both places.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("castNo", "castNo", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("cognitoId", "cognitoId", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("castDateTime", "castDateTime", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("originDateTime", "originDateTime", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("castTackleId", "castTackleId", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("tackleId", "tackleId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("dataLocation", "dataLocation", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("dataType", "dataType", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("relatedDataSet", "relatedDataSet", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("createdAt", "createdAt", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("updatedAt", "updatedAt", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("deletedAt", "deletedAt", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nonnull String __typename;

        final @Nonnull String id;

        final @Nonnull String castNo;

        final @Nonnull String cognitoId;

        final @Nonnull String castDateTime;

        final @Nonnull String originDateTime;

        /**
         * Primitive int, in line with the non-optional flag for index 6.
         */
        final int castTackleId;

        final @Nonnull String tackleId;

        final @Nonnull String dataLocation;

        final int dataType;

        /**
         * Optional AWSJSON kept as raw JSON text, or null when the response has no value.
         */
        final @Nullable String relatedDataSet;

        final @Nonnull String createdAt;

        final @Nonnull String updatedAt;

        /**
         * Optional in both the array and the constructor; null is kept as is.
         */
        final @Nullable String deletedAt;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public Casting(@Nonnull String __typename,
                       @Nonnull String id,
                       @Nonnull String castNo,
                       @Nonnull String cognitoId,
                       @Nonnull String castDateTime,
                       @Nonnull String originDateTime,
                       int castTackleId,
                       @Nonnull String tackleId,
                       @Nonnull String dataLocation,
                       int dataType,
                       @Nullable String relatedDataSet,
                       @Nonnull String createdAt,
                       @Nonnull String updatedAt,
                       @Nullable String deletedAt) {
            // Each required reference field is null-checked in declaration order; the two ints and
            // the two optional fields are assigned without checks.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.castNo = Utils.checkNotNull(castNo, "castNo == null");
            this.cognitoId = Utils.checkNotNull(cognitoId, "cognitoId == null");
            this.castDateTime = Utils.checkNotNull(castDateTime, "castDateTime == null");
            this.originDateTime = Utils.checkNotNull(originDateTime, "originDateTime == null");
            this.castTackleId = castTackleId;
            this.tackleId = Utils.checkNotNull(tackleId, "tackleId == null");
            this.dataLocation = Utils.checkNotNull(dataLocation, "dataLocation == null");
            this.dataType = dataType;
            this.relatedDataSet = relatedDataSet;
            this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
            this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
            this.deletedAt = deletedAt;
        }

        public @Nonnull String __typename() {
            return this.__typename;
        }

        public @Nonnull String id() {
            return this.id;
        }

        public @Nonnull String castNo() {
            return this.castNo;
        }

        public @Nonnull String cognitoId() {
            return this.cognitoId;
        }

        public @Nonnull String castDateTime() {
            return this.castDateTime;
        }

        public @Nonnull String originDateTime() {
            return this.originDateTime;
        }

        public int castTackleId() {
            return this.castTackleId;
        }

        public @Nonnull String tackleId() {
            return this.tackleId;
        }

        public @Nonnull String dataLocation() {
            return this.dataLocation;
        }

        public int dataType() {
            return this.dataType;
        }

        public @Nullable String relatedDataSet() {
            return this.relatedDataSet;
        }

        public @Nonnull String createdAt() {
            return this.createdAt;
        }

        public @Nonnull String updatedAt() {
            return this.updatedAt;
        }

        public @Nullable String deletedAt() {
            return this.deletedAt;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Fourteen writes, one per array entry, in index order; ID and AWSJSON fields
                    // go through writeCustom, and the rest through writeString or writeInt.
                    writer.writeString($responseFields[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                    writer.writeString($responseFields[2], castNo);
                    writer.writeString($responseFields[3], cognitoId);
                    writer.writeString($responseFields[4], castDateTime);
                    writer.writeString($responseFields[5], originDateTime);
                    writer.writeInt($responseFields[6], castTackleId);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], tackleId);
                    writer.writeString($responseFields[8], dataLocation);
                    writer.writeInt($responseFields[9], dataType);
                    // The nullable relatedDataSet is passed as is, so a null value reaches
                    // writeCustom unchanged.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[10], relatedDataSet);
                    writer.writeString($responseFields[11], createdAt);
                    writer.writeString($responseFields[12], updatedAt);
                    // deletedAt is written with writeString, matching how the Mapper reads it with
                    // readString.
                    writer.writeString($responseFields[13], deletedAt);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Casting{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "castNo=" + castNo + ", "
                        + "cognitoId=" + cognitoId + ", "
                        + "castDateTime=" + castDateTime + ", "
                        + "originDateTime=" + originDateTime + ", "
                        + "castTackleId=" + castTackleId + ", "
                        + "tackleId=" + tackleId + ", "
                        + "dataLocation=" + dataLocation + ", "
                        + "dataType=" + dataType + ", "
                        + "relatedDataSet=" + relatedDataSet + ", "
                        + "createdAt=" + createdAt + ", "
                        + "updatedAt=" + updatedAt + ", "
                        + "deletedAt=" + deletedAt
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Casting) {
                Casting that = (Casting) o;
                // Every field takes part. The two nullable fields use null-aware checks, and both
                // ints use ==.
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id)
                        && this.castNo.equals(that.castNo)
                        && this.cognitoId.equals(that.cognitoId)
                        && this.castDateTime.equals(that.castDateTime)
                        && this.originDateTime.equals(that.originDateTime)
                        && this.castTackleId == that.castTackleId
                        && this.tackleId.equals(that.tackleId)
                        && this.dataLocation.equals(that.dataLocation)
                        && this.dataType == that.dataType
                        && ((this.relatedDataSet == null) ? (that.relatedDataSet == null) : this.relatedDataSet.equals(that.relatedDataSet))
                        && this.createdAt.equals(that.createdAt)
                        && this.updatedAt.equals(that.updatedAt)
                        && ((this.deletedAt == null) ? (that.deletedAt == null) : this.deletedAt.equals(that.deletedAt));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Fourteen multiply-then-XOR steps in declaration order; the ints are XORed in as raw
            // values, and a null relatedDataSet or deletedAt contributes 0.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= castNo.hashCode();
                h *= 1000003;
                h ^= cognitoId.hashCode();
                h *= 1000003;
                h ^= castDateTime.hashCode();
                h *= 1000003;
                h ^= originDateTime.hashCode();
                h *= 1000003;
                h ^= castTackleId;
                h *= 1000003;
                h ^= tackleId.hashCode();
                h *= 1000003;
                h ^= dataLocation.hashCode();
                h *= 1000003;
                h ^= dataType;
                h *= 1000003;
                h ^= (relatedDataSet == null) ? 0 : relatedDataSet.hashCode();
                h *= 1000003;
                h ^= createdAt.hashCode();
                h *= 1000003;
                h ^= updatedAt.hashCode();
                h *= 1000003;
                h ^= (deletedAt == null) ? 0 : deletedAt.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds no nested mappers because Casting has no object-typed fields; each call reads a
         * flat set of scalars.
         */
        public static final class Mapper implements ResponseFieldMapper<Casting> {
            @Override
            public Casting map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The ID value is read as a custom type and returned as a String, so the id field
                // always holds the ID in string form.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String castNo = reader.readString($responseFields[2]);
                final String cognitoId = reader.readString($responseFields[3]);
                final String castDateTime = reader.readString($responseFields[4]);
                final String originDateTime = reader.readString($responseFields[5]);
                final int castTackleId = reader.readInt($responseFields[6]);
                final String tackleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
                final String dataLocation = reader.readString($responseFields[8]);
                final int dataType = reader.readInt($responseFields[9]);
                final String relatedDataSet = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
                final String createdAt = reader.readString($responseFields[11]);
                final String updatedAt = reader.readString($responseFields[12]);
                // The last read takes index 13; it may yield null, which the constructor accepts
                // for this field.
                final String deletedAt = reader.readString($responseFields[13]);

                // Arguments are passed in the constructor's parameter order, which matches the
                // array order here.
                return new Casting(__typename, id, castNo, cognitoId, castDateTime, originDateTime, castTackleId,
                        tackleId, dataLocation, dataType, relatedDataSet, createdAt, updatedAt, deletedAt);
            }
        }
    }

    /**
     * A metadata record paired with a casting: five required fields, including a required AWSJSON
     * dataValue, and an optional deletedAt.
     */
    public static class CastMetadata {
        /**
         * Unlike Casting's relatedDataSet, the AWSJSON field at index 4 is marked non-optional
         * (false), and the constructor enforces that with a null check.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("castNo", "castNo", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("dataType", "dataType", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("dataValue", "dataValue", null, false, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("deletedAt", "deletedAt", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nonnull String __typename;

        final @Nonnull String id;

        final @Nonnull String castNo;

        final int dataType;

        /**
         * Required raw JSON text; the constructor rejects null for it.
         */
        final @Nonnull String dataValue;

        final @Nullable String deletedAt;

        private volatile String $toString;

        private volatile int $hashCode;

        private volatile boolean $hashCodeMemoized;

        public CastMetadata(@Nonnull String __typename,
                            @Nonnull String id,
                            @Nonnull String castNo,
                            int dataType,
                            @Nonnull String dataValue,
                            @Nullable String deletedAt) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.castNo = Utils.checkNotNull(castNo, "castNo == null");
            this.dataType = dataType;
            // dataValue is checked here, while the nullable deletedAt on the next line is assigned
            // without a check.
            this.dataValue = Utils.checkNotNull(dataValue, "dataValue == null");
            this.deletedAt = deletedAt;
        }

        public @Nonnull String __typename() {
            return this.__typename;
        }

        public @Nonnull String id() {
            return this.id;
        }

        public @Nonnull String castNo() {
            return this.castNo;
        }

        public int dataType() {
            return this.dataType;
        }

        public @Nonnull String dataValue() {
            return this.dataValue;
        }

        public @Nullable String deletedAt() {
            return this.deletedAt;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                    writer.writeString($responseFields[2], castNo);
                    writer.writeInt($responseFields[3], dataType);
                    // Written through writeCustom because the field is an AWSJSON custom type,
                    // matching the Mapper's readCustomType call at the same index.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], dataValue);
                    writer.writeString($responseFields[5], deletedAt);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "CastMetadata{"
                        + "__typename=" + __typename + ", "
                        + "id=" + id + ", "
                        + "castNo=" + castNo + ", "
                        + "dataType=" + dataType + ", "
                        + "dataValue=" + dataValue + ", "
                        + "deletedAt=" + deletedAt
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CastMetadata) {
                CastMetadata that = (CastMetadata) o;
                // The only nullable field, deletedAt, is compared null-aware; the int dataType
                // uses ==.
                return this.__typename.equals(that.__typename)
                        && this.id.equals(that.id)
                        && this.castNo.equals(that.castNo)
                        && this.dataType == that.dataType
                        && this.dataValue.equals(that.dataValue)
                        && ((this.deletedAt == null) ? (that.deletedAt == null) : this.deletedAt.equals(that.deletedAt));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Six multiply-then-XOR steps in declaration order; dataType is XORed in directly, and
            // a null deletedAt adds 0.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= castNo.hashCode();
                h *= 1000003;
                h ^= dataType;
                h *= 1000003;
                h ^= dataValue.hashCode();
                h *= 1000003;
                h ^= (deletedAt == null) ? 0 : deletedAt.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<CastMetadata> {
            @Override
            public CastMetadata map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String castNo = reader.readString($responseFields[2]);
                final int dataType = reader.readInt($responseFields[3]);
                // Reads the AWSJSON value as a String; if the response leaves it null, the
                // constructor's check rejects it.
                final String dataValue = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
                final String deletedAt = reader.readString($responseFields[5]);

                // Arguments follow the constructor's order, which is also the array order, so
                // every value lands in its matching field.
                return new CastMetadata(__typename, id, castNo, dataType, dataValue, deletedAt);
            }
        }
    }
}
